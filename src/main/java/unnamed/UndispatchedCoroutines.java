package unnamed;

/** Finds the undispatched coroutine that must restore a swapped thread context; there is none. */
public final class UndispatchedCoroutines {
    private UndispatchedCoroutines() {
    }

    public static UndispatchedCoroutine e(Object continuation, Object context, Object oldState) {
        return null;
    }
}
