/*
 * Identifies a listener by its object and type string; equality is by identity, because equals is
 * not overridden.
 */
package unnamed;

public final class ListenerKey {
    public final Object listener;
    public final String listenerType;

    public ListenerKey(Object listener, String listenerType) {
        this.listener = listener;
        this.listenerType = listenerType;
    }
}
