/*
 * Callback interface through which each queued RelayMessage reaches its handler.
 */
package unnamed;

/**
 * Handles the messages delivered for the queue it is registered for in OwnerHost.handlers.
 */
public interface TaskHandler {
    void handle(RelayMessage message);
}
