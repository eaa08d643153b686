package unnamed;

import java.util.NoSuchElementException;

/**
 * A queue of longs in a ring buffer. b is the head index, c_2 the tail index, d the size, f the
 * long[] buffer and e the index mask (buffer length minus one; the length is a power of two).
 */
public final class LongArrayQueue {
    public int b;
    public int c_2;
    public int d;
    public int e;
    public Object f;

    public LongArrayQueue() {
        this.f = new long[16];
        this.e = 15;
        this.c_2 = -1;
    }

    public boolean isEmpty() {
        return d == 0;
    }

    /** The oldest value, left in the queue. */
    public long peek() {
        if (d == 0) {
            throw new NoSuchElementException();
        }
        return ((long[]) f)[b];
    }

    /** Takes out the oldest value. */
    public long remove() {
        long value = peek();
        b = (b + 1) & e;
        d--;
        return value;
    }
}
