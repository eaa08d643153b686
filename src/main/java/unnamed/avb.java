package unnamed;

/** Finds the undispatched coroutine that must restore a swapped thread context; there is none. */
public final class avb {
    private avb() {
    }

    public static v07 e(Object continuation, Object context, Object oldState) {
        return null;
    }
}
