/*
 * Eager singleton holding the local server, plus static readers of the stored player mode and DoH
 * URL, which default to 0 and the empty string.
 */
package unnamed;

import android.content.Context;

import com.github.catvod.utils.Cache;

public class Settings {

    public static Context context;
    private static final Settings INSTANCE = new Settings();

    public LocalServer server;

    public static Settings getInstance() {
        return INSTANCE;
    }

    public static int getPlayerMode() {
        return Cache.get("setting_player_mode", 0);
    }

    public static String getDoh() {
        return Cache.get("setting_doh", "");
    }
}
