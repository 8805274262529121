/*
 * Static front for one CacheManager: put and get forward to it, so setManager must run before
 * either call, or they throw NullPointerException.
 */
package com.github.catvod.utils;

import unnamed.CacheManager;

public class Cache {

    private static CacheManager manager;

    public static void setManager(CacheManager manager) {
        Cache.manager = manager;
    }

    public static void put(String key, Object value) {
        manager.put(key, value);
    }

    public static <T> T get(String key, T defaultValue) {
        return manager.get(key, defaultValue);
    }
}
