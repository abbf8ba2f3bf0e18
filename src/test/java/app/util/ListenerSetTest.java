/*
 * Checks ListenerSet on the main looper: queued events wait for a flush, the constructor's
 * callback reports the flags each listener has seen, and a removed listener gets nothing more.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.util.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerSetTest {

    @Test
    public void queuedEventsArriveOnFlushAndNotAfterRemoval() {
        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        ListenerSet<StringBuilder> set = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT,
                (listener, flags) -> listener.append(" flags:").append(flags.size()).append(flags.contains(7)));
        set.add(first);
        set.add(second);

        set.queueEvent(7, listener -> listener.append("a"));
        set.queueEvent(-1, listener -> listener.append("b"));
        assertEquals("", first.toString());
        set.flushEvents();
        // The flush delivers a and b in queue order, but the flags callback has not run yet; it
        // waits for the looper.
        assertEquals("ab", first.toString());

        // removal reports the flags collected so far, then nothing more reaches that listener
        set.remove(second);
        // Count 1 although two events were queued: flag 7 counts and -1 does not.
        assertEquals("ab flags:1true", second.toString());
        set.queueAndFlush(3, listener -> listener.append("c"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ab flags:1true", second.toString());
        // One flags callback covers 7 and 3, once the looper idles.
        assertEquals("abc flags:2true", first.toString());
    }

    @Test
    public void everySentEventReachesTheListenersOfTheSet() {
        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        ListenerSet<StringBuilder> set = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT,
                (listener, flags) -> listener.append(" flags:").append(flags.size()));
        set.add(first);
        set.sendEvent(1, listener -> listener.append("a"));
        shadowOf(Looper.getMainLooper()).idle();
        set.add(second);
        set.sendEvent(2, listener -> listener.append("b"));
        shadowOf(Looper.getMainLooper()).idle();

        // Flags reset after each callback, so each event yields flags:1; second, added after the
        // first send, sees only b.
        assertEquals("a flags:1b flags:1", first.toString());
        assertEquals("b flags:1", second.toString());
    }
}
