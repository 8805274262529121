/*
 * Applies the app locale at startup: language mode 0 selects "zh", and any other mode passes an
 * empty tag. It runs off the main thread, the main thread waits for it, and it runs after
 * DatabaseTask.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.tvbox.osc.base.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.LanguageHelper;
import unnamed.LocaleUtil;
import unnamed.StartupTask;

public class LocalTask extends StartupTask {

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        LocaleUtil.setLocale(App.instance, LanguageHelper.getLanguageMode() == 0 ? "zh" : "");
        return null;
    }

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return true;
    }

    @Nullable
    @Override
    public List<String> dependenciesByName() {
        // The dependency is named by its fully qualified class name, so moving or renaming
        // DatabaseTask silently breaks this ordering.
        List<String> dependencies = new ArrayList<>();
        dependencies.add("com.github.tvbox.osc.startup.DatabaseTask");
        return dependencies;
    }
}
