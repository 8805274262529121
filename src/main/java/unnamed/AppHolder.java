/*
 * Keeps one shared AppHolder in a volatile static field.
 */
package unnamed;

public class AppHolder {

    public static volatile AppHolder instance;

    public AppHolder(int flags) {
    }
}
