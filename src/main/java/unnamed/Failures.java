/*
 * Each method builds its message by concatenation and throws; none returns normally.
 */
package unnamed;

/**
 * Throws the exceptions that the checks in AndroidUtils report.
 */
public abstract class Failures {

    public static void argument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void state(String message) {
        throw new IllegalStateException(message);
    }

    public static void index(String start, int index, String middle, int size, String end) {
        // For example, index("Index ", 5, " out of range for size ", 3, "") throws with "Index 5
        // out of range for size 3".
        throw new IndexOutOfBoundsException(start + index + middle + size + end);
    }

    public static void unit(DurationUnit unit, String message) {
        // The unit's name is appended after the message; for example, with DAYS the message ends
        // in "DAYS".
        throw new IllegalStateException(message + unit);
    }
}
