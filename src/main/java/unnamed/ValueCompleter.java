package unnamed;

/**
 * A {@link FutureBase} that can be completed from outside.
 */
public final class ValueCompleter extends FutureBase {
    // Completes with the shared marker value; the argument itself is not stored.
    public final boolean completeWith(Object value) {
        if (FutureBase.atomicHelper.casValue(this, null, FutureBase.SENTINEL)) {
            FutureBase.complete(this);
            return true;
        }
        return false;
    }
}
