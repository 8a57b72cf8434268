/*
 * Adds an overflow policy to a buffered channel's capacity; both are fixed at construction.
 */
package unnamed;

/**
 * A channel that applies its policy, rather than waiting, when it is full.
 */
public class OverflowChannel extends BufferedChannel {
    public final OverflowPolicy policy;

    public OverflowChannel(int capacity, OverflowPolicy policy) {
        super(capacity);
        this.policy = policy;
    }
}
