/*
 * Starts the embedded local web server once per process. It serves the bundled page, stylesheets,
 * scripts and icon, then passes the listening port to the IJK player and to the catvod Init layer.
 * Nothing is done when Settings already holds a server. Each attempt builds a fresh LocalServer on
 * the static LocalServer.port. When start throws IOException, the port is incremented and the loop
 * tries again, returning quietly once the port reaches 9999.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.catvod.Init;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.AssetRoute;
import unnamed.ServerFactory;
import unnamed.Settings;
import unnamed.ServerRef;
import unnamed.StartupTask;
import unnamed.LocalServer;

public class WebTask extends StartupTask {

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        Settings.context = App.instance;
        Settings settings = Settings.getInstance();
        if (settings.server == null) {
            // 从当前端口开始启动本地服务，失败时换下一个端口重试
            while (true) {
                Context serverContext = Settings.context;
                // The port is static, so increments from failed attempts persist: starting at port
                // N and failing twice leaves N+2.
                LocalServer server = new LocalServer(LocalServer.port);
                server.running = false;
                ArrayList<AssetRoute> routes = new ArrayList<>();
                // The server holds these same list objects, so the routes and handlers added below
                // are visible to it.
                server.routes = routes;
                ArrayList<ServerRef> handlers = new ArrayList<>();
                server.handlers = handlers;
                server.context = serverContext;
                // Both "/" and "/index.html" serve the same raw index resource.
                routes.add(new AssetRoute(serverContext, "/", "text/html", R.raw.index));
                routes.add(new AssetRoute(serverContext, "/index.html", "text/html", R.raw.index));
                routes.add(new AssetRoute(serverContext, "/style.css", "text/css", R.raw.style));
                routes.add(new AssetRoute(serverContext, "/ui.css", "text/css", R.raw.ui));
                routes.add(new AssetRoute(serverContext, "/jquery.js", "application/x-javascript", R.raw.jquery));
                routes.add(new AssetRoute(serverContext, "/script.js", "application/x-javascript", R.raw.script));
                routes.add(new AssetRoute(serverContext, "/favicon.ico", "image/x-icon", R.drawable.app_icon));
                ServerRef serverRef = new ServerRef();
                serverRef.server = server;
                handlers.add(serverRef);
                // The server is stored before start so the catch block can stop it through
                // settings.server and Init can read its URL; each retry overwrites it.
                settings.server = server;
                server.factory = new ServerFactory(14);
                try {
                    server.start();
                    // The player's flag is on only when player mode is above 0.
                    IjkMediaPlayer.setDotPort(Settings.getPlayerMode() > 0, LocalServer.port);
                    Init.setServer(settings.server.getServerUrl(), LocalServer.port);
                    return null;
                } catch (IOException e) {
                    // After a failed start, settings.server still points at the stopped server.
                    // That is non-null, so if 9999 is reached, later calls skip creation.
                    LocalServer.port++;
                    settings.server.stop();
                    if (LocalServer.port >= 9999) {
                        return null;
                    }
                }
            }
        }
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


    @Nullable
    @Override
    public List<String> dependenciesByName() {
        List<String> dependencies = new ArrayList<>();
        dependencies.add("com.github.tvbox.osc.startup.DatabaseTask");
        return dependencies;
    }

}
