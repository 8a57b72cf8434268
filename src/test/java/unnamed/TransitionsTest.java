/*
 * Drives Transition, TransitionSet and AnimatorActionListener by hand. Each test checks what a
 * listener action does when its transition starts, runs or ends, and that the listener detaches
 * itself afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionsTest {

    /** Records, as "name start" and "name end", what the transition it listens to tells it. */
    static TransitionListenerBase recorder(List<String> seen, String name) {
        return new TransitionListenerBase() {
            @Override
            public void onTransitionStart(Transition transition) {
                seen.add(name + " start");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                seen.add(name + " end");
            }
        };
    }

    @Test
    public void fadedViewGetsItsAlphaBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Starting at alpha 0 makes the restore to 1 observable.
        view.setTransitionAlpha(0F);
        Transition fade = new Transition();
        AnimatorActionListener listener = new AnimatorActionListener(view, 0);
        fade.addListener(listener);
        // Running the animators alone is enough to fire action 0. That action restores the view's
        // alpha and removes the listener from fade.
        fade.runAnimators();
        assertEquals(1F, view.getTransitionAlpha(), 0F);
        assertFalse(fade.listeners.contains(listener));
    }

    @Test
    public void nextTransitionRunsWhenTheFirstEnds() {
        Transition first = new Transition();
        Transition second = new Transition();
        List<String> seen = new ArrayList<>();
        second.addListener(recorder(seen, "second"));
        first.addListener(recorder(seen, "first"));
        // Action 1 chains the transitions: when first ends, second is started and ended, as the
        // recorded order below shows.
        first.addListener(new AnimatorActionListener(second, 1));
        first.start();
        assertEquals(List.of("first start"), seen);
        first.end();
        assertEquals(List.of("first start", "first end", "second start", "second end"), seen);
        // Only one of first's two listeners is left once first has ended.
        assertEquals(1, first.listeners.size());
    }

    @Test
    public void setStartsOnceAndEndsAfterItsLastChild() {
        TransitionSet set = new TransitionSet();
        // The set waits for two children, so pendingCount must match the number of child listeners
        // that point at it.
        set.pendingCount = 2;
        List<String> seen = new ArrayList<>();
        set.addListener(recorder(seen, "set"));
        Transition a = new Transition();
        Transition b = new Transition();
        // This listener is built without arguments and given only a target. The test expects it to
        // act as a child of the set, just like b's listener with action 2.
        AnimatorActionListener byDefault = new AnimatorActionListener();
        byDefault.target = set;
        a.addListener(byDefault);
        b.addListener(new AnimatorActionListener(set, 2));
        a.start();
        b.start();
        // Both children have started, yet the set reported its start only once.
        assertEquals(List.of("set start"), seen);
        assertTrue(set.started);
        a.end();
        // Only one of the two children has ended, so the set keeps running and reports no end.
        assertEquals(List.of("set start"), seen);
        b.end();
        assertEquals(List.of("set start", "set end"), seen);
        assertFalse(set.started);
        // Both child listeners have removed themselves by the time the set ends.
        assertTrue(a.listeners.isEmpty() && b.listeners.isEmpty());
    }
}
