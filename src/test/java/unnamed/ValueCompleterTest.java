/*
 * Checks that ValueCompleter settles only once. It runs its listener stack oldest first, leaves
 * its value and listener fields in their settled marks, and refuses a second value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class ValueCompleterTest {

    @Test
    public void completesOnceAndRunsItsListenersInTheOrderAdded() {
        ValueCompleter future = new ValueCompleter();
        ArrayList<String> ran = new ArrayList<>();
        // Using Runnable::run as the executor runs each listener inline, so ran is filled by the
        // time completeWith returns.
        ListenerNode first = new ListenerNode(() -> ran.add("first"), Runnable::run);
        ListenerNode second = new ListenerNode(() -> ran.add("second"), Runnable::run);
        // listeners are stacked, the last added on top
        second.next = first;
        future.listeners = second;

        // completeWith returns true only for the call that settles the future.
        assertTrue(future.completeWith("value"));
        assertSame(FutureBase.SENTINEL, future.value);
        assertEquals(2, ran.size());
        assertEquals("first", ran.get(0));
        assertEquals("second", ran.get(1));
        assertSame(ListenerNode.TOMBSTONE, future.listeners);

        // a settled future stays as it is and runs nothing again
        assertFalse(future.completeWith("other"));
        assertEquals(2, ran.size());
    }
}
