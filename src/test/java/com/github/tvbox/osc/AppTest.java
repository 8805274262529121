/*
 * Robolectric tests of what the startup tasks leave behind: the locale, migrated storage, the
 * shared HTTP client and the local web server. Each test waits for the background task threads,
 * then reruns one task with changed stored settings and checks the effect.
 */
package com.github.tvbox.osc;

import static org.junit.Assert.*;

import com.github.catvod.Init;
import com.github.catvod.net.OkHttp;
import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.startup.*;
import com.orhanobut.hawk.Hawk;

import java.net.*;

import okhttp3.dnsoverhttps.DnsOverHttps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.*;

/** Robolectric creates App, which starts the tasks, before each test. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Robolectric builds the App declared for the test, so the cast holds.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    private static void awaitTasks() throws InterruptedException {
        // Background tasks run on threads named by their class's simple name, so a name ending in
        // "Task" finds them; joining a finished thread returns at once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().endsWith("Task")) {
                thread.join();
            }
        }
    }

    private String language() {
        return app.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void startRunsTheTasks() throws Exception {
        assertSame(app, App.instance);
        // With no stored language mode, startup must leave Chinese; storing mode 1 and rerunning
        // LocalTask must switch to English.
        assertEquals("zh", language());
        assertEquals(false, Hawk.get("DBFirst"));
        awaitTasks();
        // WebTask runs on a background thread, so its server is only certain to exist after
        // awaitTasks.
        assertNotNull(Settings.getInstance().server);
        Cache.put("setting_language_mode", 1);
        new LocalTask().create(app);
        assertEquals("en", language());
    }

    @Test
    public void storageMigratesOldHawkDataOnce() throws Exception {
        awaitTasks();
        assertEquals("", Hawk.get("api_url"));
        Hawk.deleteAll();
        Hawk.put("api_url", "u");
        Hawk.put("count", 3);
        new DatabaseTask().create(app);
        // DatabaseTask copies the Hawk values into Cache, and api_url also stays in Hawk.
        assertEquals(3, (int) Cache.get("count", 0));
        assertEquals("u", Hawk.get("api_url"));
        // A later launch: a new CacheManager
        Hawk.put("count", 4);
        new DatabaseTask().create(app);
        // The count stays at 3, so data that has already been migrated is not copied again.
        assertEquals(3, (int) Cache.get("count", 0));
    }

    @Test
    public void okGoGetsTheClientProxyDohAndHeaders() throws Exception {
        // Taken before the tasks finish, because the holder's instance is the same object the
        // tasks fill in.
        OkGo okGo = OkGoHolder.INSTANCE;
        awaitTasks();
        assertSame(app, okGo.context);
        // The same object, because client() returns its cached client until a setter clears it.
        assertSame(OkHttp.client(), okGo.okHttpClient);
        assertTrue(okGo.commonHeaders.headersMap.containsKey("User-Agent"));
        okGo.commonHeaders.put("Referer", "kept");
        Cache.put("setting_proxy", "socks5://127.0.0.1:1080");
        Cache.put("setting_doh", "https://127.0.0.1/dns");
        new OkGoTask().create(app);
        // The rerun adds to the existing common headers rather than replacing them.
        assertEquals("kept", okGo.commonHeaders.headersMap.get("Referer"));
        assertEquals(InetSocketAddress.createUnresolved("127.0.0.1", 1080), okGo.okHttpClient.proxy().address());
        assertEquals("https://127.0.0.1/dns", ((DnsOverHttps) okGo.okHttpClient.dns()).url().toString());
    }

    @Test
    public void webServesThePagesAndMovesToAFreePort() throws Exception {
        awaitTasks();
        int port = LocalServer.port;
        // At startup, Init, the player and LocalServer agree on one port, and player mode 0 leaves
        // the dot disabled.
        assertTrue(Init.port == port && IjkMediaPlayer.dotPort == port && !IjkMediaPlayer.dotEnabled);
        new WebTask().create(app);
        // With a server still set, the rerun keeps the same port.
        assertEquals(port, Init.port);
        Settings.getInstance().server = null;
        Cache.put("setting_player_mode", 1);
        // With the server cleared, the rerun starts a new server; the old one still holds its
        // port, so the new one moves higher, and player mode 1 enables the dot.
        new WebTask().create(app);
        assertTrue(Init.port > port && Init.port == LocalServer.port && IjkMediaPlayer.dotPort == Init.port);
        assertTrue(IjkMediaPlayer.dotEnabled);
        // Triples of path, expected content type and a substring of the body: "/" must be
        // text/html containing "script.js".
        String[] pages = {"/", "text/html", "script.js", "/jquery.js", "application/x-javascript", "jQuery", "/favicon.ico",
                "image/x-icon", "PNG"};
        for (int i = 0; i < pages.length; i += 3) {
            HttpURLConnection connection = (HttpURLConnection) new URL(Init.url + pages[i]).openConnection();
            assertEquals(pages[i + 1], connection.getContentType());
            // ISO-8859-1 maps every byte to one character, so the binary favicon can still be
            // searched for "PNG".
            assertTrue(new String(connection.getInputStream().readAllBytes(), "ISO-8859-1").contains(pages[i + 2]));
        }
        // No route matches "/x", so every handler returns null and the server answers 404.
        assertEquals(404, ((HttpURLConnection) new URL(Init.url + "/x").openConnection()).getResponseCode());
    }
}
