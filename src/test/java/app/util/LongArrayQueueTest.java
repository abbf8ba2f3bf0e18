/*
 * Checks that LongArrayQueue, built with capacity 2, grows as five values go in, keeps insertion
 * order for get and toArray, and rejects indexes below 0 or at size.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LongArrayQueueTest {

    @Test
    public void keepsValuesInOrderPastItsCapacityAndRefusesIndexesPastTheEnd() {
        LongArrayQueue queue = new LongArrayQueue(2);
        for (long value = 10; value < 15; value++) {
            queue.add(value);
        }
        assertEquals(5, queue.size());
        assertEquals(14, queue.get(4));
        assertArrayEquals(new long[] {10, 11, 12, 13, 14}, queue.toArray());
        assertThrows(IndexOutOfBoundsException.class, () -> queue.get(5));
        assertThrows(IndexOutOfBoundsException.class, () -> queue.get(-1));
    }
}
