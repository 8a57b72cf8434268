/*
 * Bundles a relay, a message and a kind code into a Runnable that can be posted to a handler.
 */
package unnamed;

/**
 * Runs a relay's work on the owner's handler; kind 1 delivers the message.
 */
public final class DeliveryRunnable implements Runnable {
    public final int kind;
    public final MessageRelay relay;
    public final RelayMessage message;

    public DeliveryRunnable(int kind, MessageRelay relay, RelayMessage message) {
        this.kind = kind;
        this.relay = relay;
        this.message = message;
    }

    @Override
    public void run() {
        // Any kind other than 1 makes run do nothing; relay and message are used only for kind 1.
        if (kind == 1) {
            relay.deliver(message);
        }
    }
}
