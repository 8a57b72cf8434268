/*
 * Throws IllegalStateException with no message; fail never returns normally.
 */
package unnamed;

public abstract class Asserts {

    public static void fail() {
        throw new IllegalStateException();
    }
}
