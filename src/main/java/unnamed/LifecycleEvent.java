/*
 * Three lifecycle events, declared in the order start, stop, destroy.
 */
package unnamed;

public enum LifecycleEvent {
    ON_START,
    ON_STOP,
    ON_DESTROY
}
