/*
 * Holds one server URL and port in static fields, set together.
 */
package com.github.catvod;

public class Init {

    public static String url;
    public static int port;

    public static void setServer(String url, int port) {
        Init.url = url;
        Init.port = port;
    }
}
