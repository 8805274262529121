/*
 * Lazily builds and caches one OkHttpClient from a proxy URL and a DNS-over-HTTPS URL. Each setter
 * drops the cached client, so the next client() call rebuilds it with the new setting. All three
 * methods share the class lock, so a rebuild never races a setter.
 */
package com.github.catvod.net;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class OkHttp {

    private static String doh = "";
    private static String proxy = "";
    private static OkHttpClient client;

    public static synchronized void setDoh(String url) {
        doh = url;
        client = null;
    }

    public static synchronized void setProxy(String url) {
        proxy = url;
        client = null;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (!proxy.isEmpty()) {
                URI uri = URI.create(proxy);
                Proxy.Type type = uri.getScheme().startsWith("socks") ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
                builder.proxy(new Proxy(type, InetSocketAddress.createUnresolved(uri.getHost(), uri.getPort())));
            }
            if (!doh.isEmpty()) {
                // DoH lookups go through a separate default client, not through this builder's
                // proxy.
                builder.dns(new DnsOverHttps.Builder().client(new OkHttpClient()).url(HttpUrl.get(doh)).build());
            }
            client = builder.build();
        }
        return client;
    }
}
