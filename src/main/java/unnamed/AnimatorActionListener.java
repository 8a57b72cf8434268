/*
 * Forwards transition lifecycle callbacks to a target chosen by kind. Kind 0 resets a view's
 * transition alpha to 1 when the transition ends, and kind 1 runs a transition's animators at that
 * point. Any other kind treats the target as a TransitionSet: it starts the set once on the first
 * child start and ends it when the last pending child ends. Each end path removes this listener,
 * so it acts once per transition it is attached to. The no-argument constructor leaves target
 * null, so the target must be assigned before any callback fires.
 */
package unnamed;

import android.view.View;

public final class AnimatorActionListener extends TransitionListenerBase {

    public final int kind;
    public Object target;

    public AnimatorActionListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (kind) {
            case 2: {
                TransitionSet set = (TransitionSet) this.target;
                // The started flag ensures the set starts only once, however many of its children
                // report a start.
                if (!set.started) {
                    set.start();
                    set.started = true;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (kind) {
            case 0: {
                View view = (View) this.target;
                ViewUtils.impl.setTransitionAlpha(view, 1.0F);
                transition.removeListener(this);
                return;
            }
            case 1:
                ((Transition) this.target).runAnimators();
                transition.removeListener(this);
                return;
            default: {
                TransitionSet set = (TransitionSet) this.target;
                // For example, with a pendingCount of 3, the third child to end brings the count
                // to 0, which resets started and ends the set.
                if (--set.pendingCount == 0) {
                    set.started = false;
                    set.end();
                }
                transition.removeListener(this);
                return;
            }
        }
    }

    public AnimatorActionListener() {
        super();
        this.kind = 2;
    }
}
