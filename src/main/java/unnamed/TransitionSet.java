/*
 * Adds two public mutable fields to the listener behaviour it inherits unchanged from Transition.
 */
package unnamed;

/**
 * A transition made of child transitions; started tells whether it runs, pendingCount how many
 * children still do.
 */
public class TransitionSet extends Transition {
    public boolean started;
    public int pendingCount;
}
