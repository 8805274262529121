/*
 * Application entry point: stores itself in a static field, then runs the startup tasks and
 * returns once the tasks that block the main thread have finished.
 */
package com.github.tvbox.osc.base;

import android.app.Application;

import com.github.tvbox.osc.startup.DatabaseTask;
import com.github.tvbox.osc.startup.LocalTask;
import com.github.tvbox.osc.startup.OkGoTask;
import com.github.tvbox.osc.startup.WebTask;

import unnamed.StartupTask;

public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the tasks run, because CacheManager reads App.instance when it is
        // constructed.
        instance = this;
        StartupTask.start(this, new DatabaseTask(), new LocalTask(), new OkGoTask(), new WebTask());
    }
}
