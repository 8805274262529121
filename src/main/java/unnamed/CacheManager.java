/*
 * Stores values as Gson JSON strings in the app's private "cache" SharedPreferences, and reads
 * them back typed by a default value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.tvbox.osc.base.App;
import com.google.gson.Gson;

public class CacheManager {

    /**
     * Reads App.instance at construction, so App.onCreate must already have set it.
     */
    private final SharedPreferences preferences = App.instance.getSharedPreferences("cache", Context.MODE_PRIVATE);
    private final Gson gson = new Gson();

    public void put(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public <T> T get(String key, T defaultValue) {
        String json = preferences.getString(key, null);
        // Parses the JSON to the default's runtime class: get("count", 0) reads a stored "3" as
        // Integer 3.
        return json == null ? defaultValue : (T) gson.fromJson(json, defaultValue.getClass());
    }
}
