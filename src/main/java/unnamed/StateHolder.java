package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a piece of state: ref the current value, store the store that animates it. kind records
 * which holder was made.
 */
public class StateHolder {
    public final AtomicReference ref = new AtomicReference();
    public StateStore store;
    public final byte kind;

    public StateHolder(byte kind) {
        this.kind = kind;
    }

    public StateHolder() {
        this((byte) 0);
    }
}
