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
}
