package unnamed;

/** Decides which thread a coroutine goes on running on: dispatch hands it the block to run. */
public abstract class CoroutineDispatcher {

    /** Whether a resume must go through dispatch rather than run at once on this thread. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
