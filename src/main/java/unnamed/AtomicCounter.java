package unnamed;

import android.util.DisplayMetrics;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter or a captured owner, picked by constructor: the byte form counts in value (an
 * AtomicInteger), the owner forms keep the owner in target and primary for callbacks.
 */
public final class AtomicCounter implements Runnable, TableEntry {
    public final byte kind;
    public Object target;
    public Object primary;
    public Object value;

    public AtomicCounter(byte kind) {
        this.kind = kind;
        this.value = new AtomicInteger(kind == 9 ? 1 : 0);
    }

    public AtomicCounter(Object owner, byte kind) {
        this.kind = kind;
        this.target = owner;
        this.primary = owner;
        this.value = new AtomicInteger();
    }

    public AtomicCounter(DisplayMetrics metrics, byte kind) {
        this((Object) metrics, kind);
    }

    /** Counts one more use. */
    @Override
    public void run() {
        ((AtomicInteger) value).incrementAndGet();
    }
}
