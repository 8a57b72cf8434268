package unnamed;

import java.util.Set;

/**
 * Forwards reported messages to the {@link TaskHandler} registered for its queue,
 * delivering them on the owner's handler.
 */
public final class MessageRelay implements MessageSink {

    public final OwnerHost owner;
    public final Dispatcher dispatcher;
    public final MessageQueue queue;
    public Set listeners;
    public boolean closed;
    public Task currentTask;

    public MessageRelay(OwnerHost owner, Dispatcher dispatcher, MessageQueue queue) {
        this.owner = owner;
        currentTask = null;
        listeners = null;
        closed = false;
        this.dispatcher = dispatcher;
        this.queue = queue;
    }

    /**
     * Posts the given message to the owner's handler for delivery.
     */
    @Override
    public final void send(final RelayMessage message) {
        // Delivery is deferred to the owner's handler rather than run on the caller's thread.
        owner.handler.post(new DeliveryRunnable(1, this, message));
    }

    /**
     * Hands the given message to the {@link TaskHandler} registered for this relay's queue, if any.
     */
    public final void deliver(RelayMessage message) {
        // The handler is looked up at delivery time. If none is registered for this queue, the
        // message is dropped silently.
        TaskHandler handler = (TaskHandler) owner.handlers.get(queue);
        if (handler != null) {
            handler.handle(message);
        }
    }
}
