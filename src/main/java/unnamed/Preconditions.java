/*
 * Throws NullPointerException with the given message on null; otherwise it returns.
 */
package unnamed;

public class Preconditions {

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
