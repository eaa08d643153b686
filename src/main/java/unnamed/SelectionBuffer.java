package unnamed;

/** Lets only one toolbar request run at a time; a newer one replaces the running one. */
public final class SelectionBuffer {
    public Object current;

    public synchronized Object swap(Object next) {
        Object previous = current;
        current = next;
        return previous;
    }
}
