/*
 * Prepares app-wide storage at startup on a background thread. It creates the AppHolder singleton,
 * installs the Cache manager and initializes Hawk. On the first run, it copies every key found in
 * the "Hawk2" preferences into Cache and then clears Hawk. Every run, it writes api_url back into
 * Hawk and sets DBFirst to false, so later launches skip the copy.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.base.App;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import unnamed.AppHolder;
import unnamed.CacheManager;
import unnamed.StartupTask;

public class DatabaseTask extends StartupTask {

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        // Double-checked locking, so only one AppHolder is created if threads race here.
        if (AppHolder.instance == null) {
            synchronized (AppHolder.class) {
                if (AppHolder.instance == null) {
                    AppHolder.instance = new AppHolder(0);
                }
            }
        }
        Cache.setManager(new CacheManager());
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
        Map<String, ?> all = sharedPreferences.getAll();
        Hawk.init(context).build();
        // 首次运行时把旧的 Hawk 数据迁移到 Cache
        if (all != null && !all.isEmpty() && Hawk.get("DBFirst", true)) {
            for (String key : all.keySet()) {
                // Keys come from the raw preferences, but values are read through Hawk, so Hawk
                // must be built before this loop.
                Cache.put(key, Hawk.get(key));
            }
            Hawk.deleteAll();
        }
        // Runs on every launch; when Cache has no api_url, an empty string is stored.
        Hawk.put("api_url", Cache.get("api_url", ""));
        Hawk.put("DBFirst", false);
        return null;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

}
