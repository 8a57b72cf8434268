/*
 * Holds the handler that delivers messages and a concurrent map from queue to handler, so
 * registrations may come from any thread.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The owner of message relays: the handler that delivers their messages, and the TaskHandler
 * registered for each MessageQueue.
 */
public final class OwnerHost {
    public final Handler handler;
    /**
     * Being a ConcurrentHashMap, it rejects null keys and values with a NullPointerException.
     */
    public final Map handlers = new ConcurrentHashMap();

    public OwnerHost(Handler handler) {
        this.handler = handler;
    }
}
