/*
 * Keeps an ordered list of TransitionListenerBase objects and tells every one of them when the
 * transition starts and when it ends. runAnimators sends both calls back to back, start first.
 * Listeners are kept in a plain ArrayList, so adding the same listener twice means it is told
 * twice, and remove takes out only one occurrence.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition that tells its listeners when it starts and ends.
 */
public class Transition {
    public final List listeners = new ArrayList();

    public void addListener(TransitionListenerBase listener) {
        listeners.add(listener);
    }

    public void removeListener(TransitionListenerBase listener) {
        listeners.remove(listener);
    }

    /**
     * Tells each listener onTransitionStart. A copy is walked, so a listener may remove itself.
     */
    public void start() {
        for (Object listener : listeners.toArray()) {
            ((TransitionListenerBase) listener).onTransitionStart(this);
        }
    }

    public void end() {
        // The same snapshot as in start applies here, so a listener removed during the loop still
        // gets this round.
        for (Object listener : listeners.toArray()) {
            ((TransitionListenerBase) listener).onTransitionEnd(this);
        }
    }

    /**
     * Runs the transition: it starts, runs its animators (it holds none) and ends.
     */
    public void runAnimators() {
        start();
        end();
    }
}
