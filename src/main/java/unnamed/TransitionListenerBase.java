/*
 * Transition calls both methods with itself as the argument, and runAnimators calls start before
 * end.
 */
package unnamed;

/**
 * What a Transition tells its listeners; both calls do nothing until a subclass overrides them.
 */
public class TransitionListenerBase {

    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }
}
