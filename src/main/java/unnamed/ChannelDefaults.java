/*
 * Holds the capacity used when a channel is created with the default buffer.
 */
package unnamed;

public abstract class ChannelDefaults {
    /**
     * The capacity that -2, the default buffer, stands for.
     */
    public static final int defaultCapacity = 64;
}
