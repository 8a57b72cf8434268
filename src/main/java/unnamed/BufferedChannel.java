/*
 * Records only a capacity; OverflowChannel adds a policy for when the channel is full.
 */
package unnamed;

/**
 * A channel holding up to capacity elements; a full one makes the sender wait.
 */
public class BufferedChannel {
    public final int capacity;

    public BufferedChannel(int capacity) {
        this.capacity = capacity;
    }
}
