package unnamed;

/**
 * A channel holding up to capacity elements; a full one makes the sender wait.
 */
public class BufferedChannel {
    /**
     * Marks a slot that holds no element.
     */
    public static final Object sentinel = new Object();

    public final int capacity;

    public BufferedChannel(int capacity) {
        this.capacity = capacity;
    }
}
