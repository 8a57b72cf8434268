package unnamed;

public abstract class Channels {
    /**
     * Read before a default channel is made; it holds no state.
     */
    public static final Object factory = new Object();
}
