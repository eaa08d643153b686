package unnamed;

/**
 * A coroutine started undispatched that saved a thread context; o0 says whether the context
 * swapped in for it may be restored now.
 */
public class UndispatchedCoroutine {
    public boolean o0() {
        return true;
    }
}
