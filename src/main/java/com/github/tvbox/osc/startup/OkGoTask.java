/*
 * Configures the shared HTTP stack on a background thread after DatabaseTask. The OkHttp wrapper
 * first receives the DoH and proxy settings; the proxy value is read from the Cache that
 * DatabaseTask installs. The OkGo singleton then receives the app context, the client from
 * OkHttp.client() and a common User-Agent header.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.catvod.net.OkHttp;
import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.base.App;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import unnamed.OkGoHolder;
import unnamed.Settings;
import unnamed.HttpHeaders;
import unnamed.StartupTask;
import unnamed.AppConstants;
import unnamed.Preconditions;
import unnamed.OkGo;

public class OkGoTask extends StartupTask {

    @Nullable
    @Override
    public Object create(@NonNull Context context) {
        OkHttp.setDoh(Settings.getDoh());
        // An empty string is passed when no proxy has been saved.
        OkHttp.setProxy(Cache.get("setting_proxy", ""));
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", AppConstants.USER_AGENT);
        OkGo okGo = OkGoHolder.INSTANCE;
        okGo.context = App.instance;
        OkHttpClient client = OkHttp.client();
        // Rejects a null client, using the given message, before it is stored on OkGo.
        Preconditions.checkNotNull(client, "okHttpClient == null");
        okGo.okHttpClient = client;
        // commonHeaders is created only when absent and is then extended with put, so an existing
        // headers object is kept rather than replaced.
        if (okGo.commonHeaders == null) {
            okGo.commonHeaders = new HttpHeaders();
        }
        okGo.commonHeaders.put(headers);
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
