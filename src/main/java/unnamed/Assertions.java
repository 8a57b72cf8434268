/*
 * Throws unchecked exceptions for failed argument checks and null checks; neither method returns
 * normally.
 */
package unnamed;

public abstract class Assertions {

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
