/*
 * Keeps one eagerly created OkGo that all callers share.
 */
package unnamed;

public class OkGoHolder {

    public static final OkGo INSTANCE = new OkGo();
}
