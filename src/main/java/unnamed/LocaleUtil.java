/*
 * Applies a language both to the JVM-wide default locale and to the given context's resource
 * configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleUtil {

    public static void setLocale(Context context, String language) {
        // An empty language falls back to the system's first configured locale; otherwise only the
        // language code is set, for example "en".
        Locale locale = language.isEmpty() ? Resources.getSystem().getConfiguration().getLocales().get(0) : new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
