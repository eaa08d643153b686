package unnamed;

/**
 * Queue built from a chain of QueueCore segments. When a core reports it cannot continue, the
 * shared pointer is moved by CAS to its successor and every thread continues there.
 */
public class LockFreeTaskQueue {
    public static final long CURRENT_OFFSET;
    private volatile Object _cur$volatile = new QueueCore(8, false);

    /**
     * Adds an element to the current core, moving on to the next core while the current one reports 1.
     *
     * @return {@code false} if the core reports 2, {@code true} once the element was added.
     */
    public final boolean offer(Runnable element) {
        while (true) {
            QueueCore cur = (QueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
            int result = cur.addLast(element);
            if (result == 0) {
                return true; // added
            }
            if (result == 1) {
                QueueCore next = cur.next();
                // Advance the shared pointer. If another thread already moved it, stop retrying
                // and read the current core again.
                while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CURRENT_OFFSET, cur, next)) {
                    if (UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET) != cur) {
                        break;
                    }
                }
                continue; // retry on the next core
            }
            if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueCore cur = (QueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
            // true ends the loop. Otherwise the core has been replaced, and closing is repeated on
            // the next one.
            if (cur.close()) {
                return;
            }
            QueueCore next = cur.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CURRENT_OFFSET, cur, next)) {
                if (UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET) != cur) {
                    break;
                }
            }

        }
    }

    public final int size() {
        QueueCore cur = (QueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
        cur.getClass();
        // For example, 5 in the low 30 bits and 12 in bits 30 to 59 give a size of 7. The final
        // mask keeps the difference within 30 bits after wrap-around.
        long s = UnsafeAccess.UNSAFE.getLongVolatile(cur, QueueCore.STATE_OFFSET);
        // Difference of the two 30-bit counters packed into the state word
        return 0x3fffffff & (int) ((s & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & s);
    }

    /**
     * Polls the next element from this queue.
     *
     * @return The next element returned by the current core.
     */
    public final Object poll() {
        while (true) {
            QueueCore cur = (QueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET);
            Object result = cur.removeFirstOrNull();
            // REMOVE_FROZEN sends the poll on to the next core. Any other value, null included, is
            // returned as is.
            if (result != QueueCore.REMOVE_FROZEN) {
                return result;
            }
            QueueCore next = cur.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CURRENT_OFFSET, cur, next)) {
                if (UnsafeAccess.UNSAFE.getObjectVolatile(this, CURRENT_OFFSET) != cur) {
                    break;
                }
            }

        }
    }

    static {
        try {
            // This offset backs every volatile read and CAS of the current core. The name string
            // must match the field declared above.
            CURRENT_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
