/*
 * Holds queued Runnables in one fixed-size ring whose whole position is a single atomic long, so
 * head and tail moves, freezing and closing are each one compare-and-set. Producers reserve a slot
 * by moving the tail, then write it; consumers claim a slot by moving the head, then clear it.
 * When a segment runs out of room, next() freezes its state word, after which no add or remove
 * changes it, and builds the larger follower from that frozen snapshot. Indices are kept across
 * the copy, so a head or tail value means the same element in either segment.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * One segment of a lock-free queue: a ring of capacity slots (a power of two) and a state word
 * that packs the head index (bits 0-29), the tail index (bits 30-59), a frozen flag (bit 60) and a
 * closed flag (bit 61). A full segment freezes, and its elements are copied to a segment twice as
 * large (next); slots still being written are copied as placeholders that the writer fills in.
 * addLast answers 0 when added, 1 when frozen (go on to next) and 2 when closed;
 * removeFirstOrNull answers REMOVE_FROZEN when the caller must go on to next.
 */
public final class QueueCore {
    public static final Object REMOVE_FROZEN = new Object() {
        @Override
        public String toString() {
            return "REMOVE_FROZEN";
        }
    };
    /** Where the state word lies in a segment, for readers that read it directly. */
    public static final long STATE_OFFSET = stateOffset();

    static final int ADD_SUCCESS = 0;
    static final int ADD_FROZEN = 1;
    static final int ADD_CLOSED = 2;
    /**
     * Head and tail are indices counted modulo 2^30 so each fits its 30-bit field; the slot used
     * is index & mask.
     */
    static final int MAX_CAPACITY_MASK = (1 << 30) - 1;
    static final int MIN_ADD_SPIN_CAPACITY = 1024;
    static final long HEAD_MASK = 0x3fffffffL;
    static final long TAIL_MASK = 0xfffffffc0000000L;
    static final int TAIL_SHIFT = 30;
    static final long FROZEN_MASK = 1L << 60;
    static final long CLOSED_MASK = 1L << 61;

    private static final AtomicLongFieldUpdater<QueueCore> STATE =
            AtomicLongFieldUpdater.newUpdater(QueueCore.class, "state");
    private static final AtomicReferenceFieldUpdater<QueueCore, QueueCore> NEXT =
            AtomicReferenceFieldUpdater.newUpdater(QueueCore.class, QueueCore.class, "nextCore");

    /** A slot copied while its writer had not filled it in yet. */
    static final class Placeholder {
        final int index;

        Placeholder(int index) {
            this.index = index;
        }
    }

    private final int capacity;
    private final boolean singleConsumer;
    private final int mask;
    private final AtomicReferenceArray<Object> array;
    private volatile long state;
    private volatile QueueCore nextCore;

    public QueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray<>(capacity);
    }

    /**
     * Reads sun.misc.Unsafe's theUnsafe field reflectively and asks it for the state field's
     * offset; any failure is rethrown as IllegalStateException, which fails class initialisation.
     */
    private static long stateOffset() {
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            return (Long) unsafe.getClass().getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, QueueCore.class.getDeclaredField("state"));
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int head(long state) {
        return (int) (state & HEAD_MASK);
    }

    private static int tail(long state) {
        return (int) ((state & TAIL_MASK) >> TAIL_SHIFT);
    }

    private static long withHead(long state, int head) {
        return (state & ~HEAD_MASK) | head;
    }

    private static long withTail(long state, int tail) {
        return (state & ~TAIL_MASK) | ((long) tail << TAIL_SHIFT);
    }

    /**
     * Answers false only when the segment is already frozen, since its elements now live in the
     * next segment; an already closed segment answers true.
     */
    public boolean close() {
        while (true) {
            long current = state;
            if ((current & CLOSED_MASK) != 0) {
                return true;
            }
            if ((current & FROZEN_MASK) != 0) {
                return false;
            }
            if (STATE.compareAndSet(this, current, current | CLOSED_MASK)) {
                return true;
            }
        }
    }

    public int addLast(Runnable element) {
        while (true) {
            long current = state;
            if ((current & (FROZEN_MASK | CLOSED_MASK)) != 0) {
                return (current & CLOSED_MASK) != 0 ? ADD_CLOSED : ADD_FROZEN;
            }
            int head = head(current);
            int tail = tail(current);
            // Two slots are always kept free. With capacity 8, head 0 and tail 6, (6 + 2) & 7 is
            // 0, so a seventh element is refused and the caller freezes the segment and moves on.
            // Because the ring never fills, equal head and tail slots mean empty.
            if (((tail + 2) & mask) == (head & mask)) {
                return ADD_FROZEN;
            }
            // With several consumers, a slot can still hold an element whose head move has
            // succeeded but whose slot is not yet cleared. A large segment that is at most half
            // full waits for that; otherwise it reports frozen.
            if (!singleConsumer && array.get(tail & mask) != null) {
                if (capacity < MIN_ADD_SPIN_CAPACITY || ((tail - head) & MAX_CAPACITY_MASK) > capacity >> 1) {
                    return ADD_FROZEN;
                }
                continue;
            }
            int newTail = (tail + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, current, withTail(current, newTail))) {
                // The slot is written only after the tail move succeeds, so readers may briefly
                // see a reserved slot that is still null.
                array.set(tail & mask, element);
                QueueCore core = this;
                // If the segment froze in the meantime, the copy may hold a Placeholder for this
                // index. The writer walks down the chain of followers, filling each one, and stops
                // when a segment does not hold its placeholder.
                while ((core.state & FROZEN_MASK) != 0) {
                    core = core.next().fillPlaceholder(tail, element);
                    if (core == null) {
                        break;
                    }
                }
                return ADD_SUCCESS;
            }
        }
    }

    private QueueCore fillPlaceholder(int index, Object element) {
        Object old = array.get(index & mask);
        // The index is compared too, so a placeholder left for another index in the same slot is
        // not overwritten.
        if (old instanceof Placeholder && ((Placeholder) old).index == index) {
            array.set(index & mask, element);
            return this;
        }
        return null;
    }

    public Object removeFirstOrNull() {
        while (true) {
            long current = state;
            // A frozen segment yields nothing, even if it still has elements; they are taken from
            // the follower.
            if ((current & FROZEN_MASK) != 0) {
                return REMOVE_FROZEN;
            }
            int head = head(current);
            int tail = tail(current);
            if ((tail & mask) == (head & mask)) {
                return null;
            }
            Object element = array.get(head & mask);
            // A null slot is one whose writer has reserved it but not written it yet. A single
            // consumer reports empty for now, and several consumers spin until the write lands.
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof Placeholder) {
                return null;
            }
            int newHead = (head + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, current, withHead(current, newHead))) {
                array.set(head & mask, null);
                return element;
            }
            // The head CAS can fail because a producer moved the tail or froze the segment. With
            // one consumer the element is still its own, so removeSlowPath stores the head,
            // following next segments while they are frozen.
            if (singleConsumer) {
                QueueCore core = this;
                while (core != null) {
                    core = core.removeSlowPath(newHead);
                }
                return element;
            }
        }
    }

    /**
     * Returns the follower when frozen, so the caller's loop repeats there with the same index; it
     * returns null once the head is stored.
     */
    private QueueCore removeSlowPath(int newHead) {
        while (true) {
            long current = state;
            int head = head(current);
            if ((current & FROZEN_MASK) != 0) {
                return next();
            }
            if (STATE.compareAndSet(this, current, withHead(current, newHead))) {
                array.set(head & mask, null);
                return null;
            }
        }
    }

    /** Freezes this segment and gives the segment that follows it, made on first need. */
    public QueueCore next() {
        // The segment is frozen before copying, so the snapshot cannot change under the copy.
        long frozen = markFrozen();
        while (true) {
            QueueCore following = nextCore;
            if (following != null) {
                return following;
            }
            // Several threads may each build a copy, but only the first CAS installs its copy; the
            // others are dropped and the loop returns the installed one.
            NEXT.compareAndSet(this, null, copyInto(frozen));
        }
    }

    private long markFrozen() {
        while (true) {
            long current = state;
            if ((current & FROZEN_MASK) != 0) {
                return current;
            }
            long frozen = current | FROZEN_MASK;
            if (STATE.compareAndSet(this, current, frozen)) {
                return frozen;
            }
        }
    }

    private QueueCore copyInto(long frozen) {
        QueueCore following = new QueueCore(capacity * 2, singleConsumer);
        int head = head(frozen);
        int tail = tail(frozen);
        // Copies each live index to index & following.mask. With capacity 8, indices 13 to 18 land
        // in slots 13, 14, 15, 0, 1 and 2 of the 16-slot follower. A slot not yet written becomes
        // a Placeholder carrying its index.
        for (int index = head; (index & mask) != (tail & mask); index++) {
            Object value = array.get(index & mask);
            following.array.set(index & following.mask, value != null ? value : new Placeholder(index));
        }
        // Head, tail and the closed bit carry over; clearing the frozen bit makes the follower
        // usable.
        following.state = frozen & ~FROZEN_MASK;
        return following;
    }
}
