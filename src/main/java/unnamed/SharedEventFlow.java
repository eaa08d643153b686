package unnamed;

import java.util.ArrayDeque;

/**
 * A hot flow of events shared by its collectors. It keeps the last replay values for collectors
 * that come later; a full cache drops its oldest value, or with DROP_LATEST the new one.
 */
public final class SharedEventFlow {
    public final int replay;
    public final int extraBufferCapacity;
    public final OverflowPolicy onBufferOverflow;
    public final ArrayDeque<Object> replayCache = new ArrayDeque<>();

    public SharedEventFlow(int replay, int extraBufferCapacity, OverflowPolicy onBufferOverflow) {
        this.replay = replay;
        this.extraBufferCapacity = extraBufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** Emits value without waiting; the flow never waits for room, so this always succeeds. */
    public synchronized boolean tryEmit(Object value) {
        if (replay == 0) {
            return true;
        }
        if (replayCache.size() == replay) {
            if (onBufferOverflow == OverflowPolicy.DROP_LATEST) {
                return true;
            }
            replayCache.removeFirst();
        }
        replayCache.addLast(value);
        return true;
    }

    /** Emits value; this flow never has to wait, so it returns the unit value at once. */
    public Object emit(Object value, ResumeWithContinuation continuation) {
        tryEmit(value);
        return KotlinUnit.a;
    }
}
