package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** A value that readers observe and writers swap atomically (compareAndSet). */
public final class StateCell extends AtomicReference<Object> {
    public StateCell(Object value) {
        super(value);
    }

    public Object getValue() {
        return get();
    }

    /** Replaces the value with update if it is expect; a null expect replaces whatever is there. */
    public boolean updateState(Object expect, Object update) {
        if (expect == null) {
            set(update);
            return true;
        }
        return compareAndSet(expect, update);
    }
}
