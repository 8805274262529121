/*
 * Reads the stored language mode, which is 0 when none was stored.
 */
package unnamed;

import com.github.catvod.utils.Cache;

public class LanguageHelper {

    public static int getLanguageMode() {
        return Cache.get("setting_language_mode", 0);
    }
}
