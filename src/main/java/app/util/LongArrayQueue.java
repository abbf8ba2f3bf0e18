package app.util;

import java.util.Arrays;

/**
 * An expandable array of longs.
 */
public final class LongArrayQueue {

    /**
     * The default initial capacity.
     */
    private static final int DEFAULT_CAPACITY = 32;

    /**
     * Only the first size entries are valid; the rest is spare capacity.
     */
    private long[] elements;
    private int size;

    /**
     * Creates a new queue with the default initial capacity.
     */
    public LongArrayQueue() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * Creates a new queue with the given initial capacity.
     *
     * @param initialCapacity The queue's initial capacity.
     */
    public LongArrayQueue(int initialCapacity) {
        elements = new long[initialCapacity];
    }

    /**
     * Adds the value to the end of the queue, doubling the capacity when full.
     *
     * @param value The value to add.
     */
    public void add(long value) {
        if (size == elements.length) {
            // From the default capacity the array grows 32, 64, 128: the 33rd add copies into 64
            // slots.
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = value;
    }

    /**
     * Get the value at the given index.
     *
     * <p>Throws an {@link IndexOutOfBoundsException} if the index is negative or not less than the
     * current size.
     *
     * @param index The index.
     */
    public long get(int index) {
        // Bounds are checked against size, not capacity, so spare slots can't be read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return elements[index];
    }

    /**
     * Returns the current size of the queue.
     */
    public int size() {
        return size;
    }

    /**
     * Returns a copy of the stored values.
     */
    public long[] toArray() {
        // A new array of exactly size values; later adds don't change it.
        return Arrays.copyOf(elements, size);
    }
}
