/*
 * Fetches a flag from the DataCollectionManager that owns the given ConsentController, stores it
 * in the shared AtomicReference and wakes a thread waiting on that reference. Mode 0 calls
 * lookupFlag with LOOKUP_FLAG, and any other mode calls lookupStoredFlag with STORED_FLAG, both
 * keyed by the manager source's key.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/** Stores a looked-up value in the reference and wakes a thread waiting on it (mode byte selects the lookup). */
public final class ReferenceResultTask implements Runnable {
    public final byte mode;
    public final AtomicReference reference;
    public final ConsentController source;

    /**
     * Both switch branches make the same assignments. source must be non-null, while a null
     * reference is accepted here but makes run fail when it synchronizes on it.
     */
    public ReferenceResultTask(ConsentController source, AtomicReference reference, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.reference = reference;
                this.source = Objects.requireNonNull(source);
                return;
            default:
                this.reference = reference;
                this.source = Objects.requireNonNull(source);
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // notify needs the reference's monitor. The finally block wakes the waiter even
                // when the lookup or cast throws, so it is not left blocked, but the reference
                // then keeps its previous value.
                synchronized (reference) {
                    try {
                        DataCollectionManager manager = ((DataCollectionManager) source.owner);
                        reference.set(manager.store.lookupFlag(manager.getSource().getKey(), FlagProviders.LOOKUP_FLAG));
                    } finally {
                        reference.notify();
                    }
                }
                return;
            default:
                synchronized (reference) {
                    try {
                        DataCollectionManager manager = ((DataCollectionManager) source.owner);
                        reference.set(manager.store.lookupStoredFlag(manager.getSource().getKey(), FlagProviders.STORED_FLAG));
                    } finally {
                        reference.notify();
                    }
                }
        }
    }
}
