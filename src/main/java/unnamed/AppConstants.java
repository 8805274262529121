/*
 * Holds a fixed Chrome-on-Android User-Agent string.
 */
package unnamed;

public class AppConstants {

    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
}
