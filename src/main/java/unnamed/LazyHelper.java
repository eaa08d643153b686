package unnamed;

/** A value made on first use by its initializer (a CallbackWrapper). */
public final class LazyHelper {
    public final Object initializer;
    private Object value;
    private boolean ready;

    public LazyHelper(Object initializer) {
        this.initializer = initializer;
    }

    public synchronized Object get() {
        if (!ready) {
            value = initializer instanceof CallbackWrapper ? ((CallbackWrapper) initializer).create() : initializer;
            ready = true;
        }
        return value;
    }
}
