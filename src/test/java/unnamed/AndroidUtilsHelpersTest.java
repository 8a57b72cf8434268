/*
 * Robolectric tests that pin AndroidUtils' small helpers to exact results: building sets and
 * converting to arrays, encoded durations, building channels, argument and thread checks,
 * truncating tags, listener holders, tracing and handling reflection errors. assertThrowsMessage
 * compares exception messages word for word, so rewording a message in AndroidUtils breaks these
 * tests. The misreporting collection drives the array conversions with a size() that disagrees
 * with its iterator. The thread checks rely on the Robolectric test thread being the main looper's
 * thread.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsHelpersTest {
    /**
     * The largest millisecond count an encoded duration holds. It is Long.MAX_VALUE / 2, so 2 *
     * MAX_MILLIS + 1 is exactly Long.MAX_VALUE and the clamped values below still fit in a long.
     */
    static final long MAX_MILLIS = 4611686018427387903L;

    /** A collection whose size() differs from what its iterator yields. */
    static AbstractCollection misreporting(int size, Object... elements) {
        // Each iterator() call walks the given elements, while size() returns the caller's fixed
        // number, so a conversion that trusted size() alone would allocate the wrong length.
        return new AbstractCollection() {
            @Override
            public Iterator iterator() {
                return Arrays.asList(elements).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    /**
     * assertThrows hands back the thrown exception, which lets one call check both its class and
     * its exact message; a null message fails the comparison too.
     */
    static void assertThrowsMessage(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    @Test
    public void collections() {
        // With no arguments the shared EmptySets.EMPTY instance itself is returned, not a new
        // empty set.
        assertSame(EmptySets.EMPTY, AndroidUtils.setOf());
        assertEquals(Collections.singleton("a"), AndroidUtils.setOf("a"));
        // Duplicates are dropped and first-seen order is kept: b, a, b, c iterates as b, a, c.
        Set set = AndroidUtils.setOf("b", "a", "b", "c");
        assertEquals(Arrays.asList("b", "a", "c"), Arrays.asList(set.toArray()));

        // size() claims 5 but only two elements come out, so the array is cut to length 2.
        assertArrayEquals(new Object[] {"x", "y"}, AndroidUtils.toObjectArray(misreporting(5, "x", "y")));
        // size() claims 1 but three elements come out, so the array must grow to hold all of them.
        assertArrayEquals(new Object[] {"x", "y", "z"}, AndroidUtils.toObjectArray(misreporting(1, "x", "y", "z")));
        // When nothing is iterated, the shared EMPTY_OBJECTS array is returned, whatever size()
        // reports.
        assertSame(AndroidUtils.EMPTY_OBJECTS, AndroidUtils.toObjectArray(misreporting(3)));

        // An array long enough for the iterated elements is filled in place and returned. The slot
        // just after the last element becomes null and later slots keep their contents, so index 3
        // still reads old.
        String[] roomy = {"old", "old", "old", "old"};
        assertSame(roomy, AndroidUtils.toTypedArray(misreporting(3, "x", "y"), roomy));
        assertArrayEquals(new String[] {"x", "y", null, "old"}, roomy);
        // An array that is too short is replaced by a new one of the same component type, sized by
        // the elements actually iterated rather than by size().
        Object[] made = AndroidUtils.toTypedArray(misreporting(3, "x", "y"), new String[1]);
        assertArrayEquals(new String[] {"x", "y"}, made);
        assertEquals(String[].class, made.getClass());
        String[] emptied = {"old"};
        // Even with nothing to copy, index 0 is set to null as the end marker.
        AndroidUtils.toTypedArray(Collections.emptyList(), emptied);
        assertArrayEquals(new String[] {null}, emptied);

        // Starting from null, a single element is returned bare rather than wrapped in a list.
        Object one = AndroidUtils.addToList(null, "a");
        assertEquals("a", one);
        // The second element turns the single value into a list. Later adds change that same list
        // and return it, so two ends up holding a, b and c.
        Object two = AndroidUtils.addToList(one, "b");
        assertSame(two, AndroidUtils.addToList(two, "c"));
        assertEquals(Arrays.asList("a", "b", "c"), two);
    }

    @Test
    public void durations() {
        // Durations come back encoded: the value is shifted left one bit, with a low bit of 0 for
        // nanoseconds and 1 for milliseconds. So 5 ns gives 10, and 1 day gives twice its
        // nanosecond count.
        assertEquals(10L, AndroidUtils.durationOfLong(5, DurationUnit.NANOSECONDS));
        assertEquals(2 * 86_400_000_000_000L, AndroidUtils.durationOfInt(1, DurationUnit.DAYS));
        assertEquals(2 * 3_000_000_000L, AndroidUtils.durationOfInt(3, DurationUnit.SECONDS));
        // 100000 days is too large for the nanosecond form, so it is stored as 8640000000000
        // milliseconds, doubled and tagged with 1.
        assertEquals(2 * 100_000 * 86_400_000L + 1, AndroidUtils.durationOfLong(100_000, DurationUnit.DAYS));
        // Inputs out of range saturate at plus or minus MAX_MILLIS in millisecond form, whatever
        // the unit.
        assertEquals(2 * MAX_MILLIS + 1, AndroidUtils.durationOfLong(Long.MAX_VALUE, DurationUnit.DAYS));
        assertEquals(-2 * MAX_MILLIS + 1, AndroidUtils.durationOfLong(Long.MIN_VALUE, DurationUnit.HOURS));
        // Long.MAX_VALUE nanoseconds also exceeds the nanosecond form, so integer division turns
        // it into whole milliseconds before it is tagged.
        assertEquals(2 * (Long.MAX_VALUE / 1_000_000) + 1, AndroidUtils.durationOfLong(Long.MAX_VALUE, DurationUnit.NANOSECONDS));
        // encodeLong tags its argument as milliseconds: 5 gives 5 * 2 + 1 = 11.
        assertEquals(11L, AndroidUtils.encodeLong(5));
    }

    @Test
    public void channels() {
        // Capacity -2 with SUSPEND gives a plain BufferedChannel of the default capacity 64; with
        // DROP_OLDEST it becomes a one-slot OverflowChannel instead.
        BufferedChannel byDefault = AndroidUtils.createChannel(-2, OverflowPolicy.SUSPEND, 0);
        assertEquals(BufferedChannel.class, byDefault.getClass());
        assertEquals(64, byDefault.capacity);
        assertOverflow(1, OverflowPolicy.DROP_OLDEST, AndroidUtils.createChannel(-2, OverflowPolicy.DROP_OLDEST, 0));
        // Capacity -1 always yields a one-slot DROP_OLDEST channel. With an explicit DROP_OLDEST
        // the third argument decides: 2 is accepted, and 0 is rejected with the message below.
        assertOverflow(1, OverflowPolicy.DROP_OLDEST, AndroidUtils.createChannel(-1, OverflowPolicy.SUSPEND, 0));
        assertOverflow(1, OverflowPolicy.DROP_OLDEST, AndroidUtils.createChannel(-1, OverflowPolicy.DROP_OLDEST, 2));
        assertThrowsMessage(IllegalArgumentException.class, "CONFLATED capacity cannot be used with non-default onBufferOverflow",
                () -> AndroidUtils.createChannel(-1, OverflowPolicy.DROP_OLDEST, 0));
        // Capacity 0 stays 0 under SUSPEND but becomes a one-slot DROP_OLDEST channel otherwise; a
        // positive capacity such as 5 is kept under either policy.
        assertEquals(0, AndroidUtils.createChannel(0, OverflowPolicy.SUSPEND, 0).capacity);
        assertOverflow(1, OverflowPolicy.DROP_OLDEST, AndroidUtils.createChannel(0, OverflowPolicy.DROP_OLDEST, 0));
        BufferedChannel five = AndroidUtils.createChannel(5, OverflowPolicy.SUSPEND, 0);
        assertEquals(BufferedChannel.class, five.getClass());
        assertEquals(5, five.capacity);
        assertOverflow(5, OverflowPolicy.DROP_OLDEST, AndroidUtils.createChannel(5, OverflowPolicy.DROP_OLDEST, 0));
        // Integer.MAX_VALUE ignores DROP_OLDEST and yields a plain BufferedChannel.
        BufferedChannel unlimited = AndroidUtils.createChannel(Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST, 0);
        assertEquals(BufferedChannel.class, unlimited.getClass());
        assertEquals(Integer.MAX_VALUE, unlimited.capacity);
        // A new flag starts out false.
        assertEquals(false, AndroidUtils.createFlag().flag);
    }

    /**
     * The cast makes a plain BufferedChannel fail with ClassCastException, so this also proves
     * that the overflow subclass was chosen.
     */
    static void assertOverflow(int capacity, OverflowPolicy policy, BufferedChannel channel) {
        assertEquals(capacity, channel.capacity);
        assertEquals(policy, ((OverflowChannel) channel).policy);
    }

    @Test
    public void checks() throws InterruptedException {
        AndroidUtils.checkTrue(true);
        assertThrows(IllegalArgumentException.class, () -> AndroidUtils.checkTrue(false));
        assertThrowsMessage(IllegalArgumentException.class, "bad", () -> AndroidUtils.checkArgument(false, "bad"));
        assertThrowsMessage(IllegalArgumentException.class, "bad 7", () -> AndroidUtils.checkArgumentFormat(false, "bad %d", 7));
        assertThrowsMessage(NullPointerException.class, "null reference", () -> AndroidUtils.checkNotNull(null));
        assertThrowsMessage(NullPointerException.class, "gone", () -> AndroidUtils.checkNotNullWithMessage(null, "gone"));
        assertThrows(IllegalStateException.class, () -> AndroidUtils.checkState(false));
        assertThrowsMessage(IllegalStateException.class, "off", () -> AndroidUtils.checkStateWithMessage(false, "off"));
        assertThrowsMessage(IllegalArgumentException.class, "Given String is empty or null", () -> AndroidUtils.checkNotEmpty(""));
        assertThrowsMessage(IllegalArgumentException.class, "empty", () -> AndroidUtils.checkNotEmptyWithMessage(null, "empty"));
        // A toIndex equal to the size is allowed; only a larger value throws, with the message
        // below.
        AndroidUtils.checkToIndex(2, 2);
        assertThrowsMessage(IndexOutOfBoundsException.class, "toIndex (3) is greater than size (2).", () -> AndroidUtils.checkToIndex(3, 2));
        // Only codes 0 to 2 have names; 3 throws.
        assertEquals("GRANULARITY_PERMISSION_LEVEL GRANULARITY_COARSE GRANULARITY_FINE", AndroidUtils.granularityName(0)
                + " " + AndroidUtils.granularityName(1) + " " + AndroidUtils.granularityName(2));
        assertThrows(IllegalArgumentException.class, () -> AndroidUtils.granularityName(3));

        // Under Robolectric the test body runs on the main looper's thread, so the main-thread
        // check passes and the off-main check throws.
        AndroidUtils.checkMainThread("not main");
        assertThrowsMessage(IllegalStateException.class, "on main", () -> AndroidUtils.checkNotMainThread("on main"));
        // A failure inside the thread cannot fail the test, so the caught exception is passed back
        // and checked after join. If the thread dies early, offMain stays null and getMessage
        // throws.
        AtomicReference<Throwable> offMain = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            AndroidUtils.checkNotMainThread("on main");
            offMain.set(assertThrows(IllegalStateException.class, () -> AndroidUtils.checkMainThread("not main")));
        });
        thread.start();
        thread.join();
        assertEquals("not main", offMain.get().getMessage());

        // The expected message names both the looper's thread, worker, and the calling thread, so
        // the current name is read to build it.
        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        Handler handler = new Handler(worker.getLooper());
        String current = Thread.currentThread().getName();
        assertThrowsMessage(IllegalStateException.class, "Must be called on worker thread, but got " + current + ".",
                () -> AndroidUtils.checkHandlerThread(handler));
        // A handler on the main looper passes because the caller is on the main thread.
        AndroidUtils.checkHandlerThread(new Handler(Looper.getMainLooper()));
        // quit stops the worker's looper so that its thread can end.
        worker.quit();
    }

    @Test
    public void tagsListenersAndTracing() {
        // The tag is the simple class name of the argument.
        assertEquals("String", AndroidUtils.tagFor("text").tag);
        // A 128-character tag is cut to 127 characters; a 127-character tag passes through as the
        // same instance.
        String longTag = String.join("", Collections.nCopies(128, "t"));
        assertEquals(127, AndroidUtils.truncateTag(longTag).length());
        String fitting = longTag.substring(1);
        assertSame(fitting, AndroidUtils.truncateTag(fitting));

        Object listener = new Object();
        // The holder keeps the given looper. A null looper, a null executor and an empty listener
        // type are each rejected with the messages below.
        ListenerHolder onLooper = AndroidUtils.createListenerHolder(Looper.getMainLooper(), listener, "type");
        assertSame(Looper.getMainLooper(), onLooper.looper);
        assertThrowsMessage(NullPointerException.class, "Looper must not be null",
                () -> AndroidUtils.createListenerHolder(null, listener, "type"));
        assertThrowsMessage(NullPointerException.class, "Executor must not be null",
                () -> AndroidUtils.createExecutorListenerHolder(listener, "type", null));
        assertSame(listener, AndroidUtils.createListenerKey(listener, "type").listener);
        assertThrowsMessage(IllegalArgumentException.class, "Listener type must not be empty",
                () -> AndroidUtils.createListenerKey(listener, ""));

        // ShadowTrace decides what Trace.isEnabled reports, so both states can be checked.
        ShadowTrace.setEnabled(true);
        assertTrue(AndroidUtils.isTraceEnabled());
        ShadowTrace.setEnabled(false);
        assertEquals(false, AndroidUtils.isTraceEnabled());

        // The cause of an InvocationTargetException is rethrown as the same instance, whether it
        // is checked or not. Other reflection exceptions, such as NoSuchMethodException, are
        // swallowed.
        RuntimeException runtime = new RuntimeException();
        assertSame(runtime, assertThrows(RuntimeException.class,
                () -> AndroidUtils.logReflectionError("m", new InvocationTargetException(runtime))));
        IOException checked = new IOException();
        assertSame(checked, assertThrows(IOException.class,
                () -> AndroidUtils.logReflectionError("m", new InvocationTargetException(checked))));
        AndroidUtils.logReflectionError("m", new NoSuchMethodException());
    }
}
