/*
 * Sizes hash collections ahead of time.
 */
package unnamed;

public abstract class MapUtils {

    /**
     * The initial capacity at which a hash map or set holds expectedSize elements under the default
     * load factor of 0.75 without growing.
     */
    public static int capacityFor(int expectedSize) {
        // Small sizes just add one; for example, 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // For example, 12 / 0.75 + 1 = 17. From 2^30 upward the result is capped at
            // Integer.MAX_VALUE.
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
