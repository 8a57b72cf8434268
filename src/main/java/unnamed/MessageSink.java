/*
 * A single method that hands a RelayMessage on; each implementor decides where it goes.
 */
package unnamed;

public interface MessageSink {
    void send(RelayMessage message);
}
