/*
 * Computes a value on the first getValue call and caches it in the volatile field F, using a
 * compare-and-set from the UNSET sentinel. Concurrent callers may each run the initializer, but
 * only the first stored result is kept and returned to all of them. Serialization writes a
 * LazyProxy holding the computed value in place of this object.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Thread-safe lazy initializer.
 * <p>
 * The value is initialized via the [initializer] on first access and cached.
 * Thread-safety is guaranteed via [AtomicReferenceFieldUpdater] and [volatile]
 * field semantics.
 */
public final class SafeLazy implements LazySerializer, Serializable {

    // Updates field F, which is looked up by name
    public static final AtomicReferenceFieldUpdater valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "F");
    public volatile ValueSupplier2 initializer;
    public volatile Object F = Sentinel.UNSET;

    /**
     * Reading this class directly always fails; the value travels only through the proxy made by
     * writeReplace.
     */
    private final void readObject(ObjectInputStream in) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Calling getValue here runs the initializer first if no value has been stored yet.
     */
    private final Object writeReplace() {
        return new LazyProxy(getValue());
    }

    @Override
    public final Object getValue() {
        Object value = this.F;
        Sentinel uninitialized = Sentinel.UNSET;
        if (value != uninitialized) {
            return value;
        }
        ValueSupplier2 initializer = this.initializer;
        if (initializer != null) {
            Object result = initializer.get();
            AtomicReferenceFieldUpdater updater = valueUpdater;
            do {
                // A losing thread loops only while F is still UNSET, then returns the winner's
                // value from F rather than its own result.
                if (updater.compareAndSet(this, uninitialized, result)) {
                    this.initializer = null;
                    return result;
                }
            } while (updater.get(this) == uninitialized);
        }
        // Also reached when the initializer is already null; the winner stores F before clearing
        // the initializer, so F holds the value by then.
        return this.F;
    }

    @Override
    public final String toString() {
        if (this.F != Sentinel.UNSET) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
