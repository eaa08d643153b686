package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The observers told of every change applied to the global state, and the lock that guards
 * them. advance runs a block at the start of a new global state.
 */
public final class GlobalObservers {
    public static final Object lock = new Object();
    public static final BinaryFunction noOp = new ContentLambda((byte) 21);
    public static List observers = Collections.emptyList();

    private GlobalObservers() {
    }

    public static Object advance(BinaryFunction block) {
        synchronized (lock) {
            return block.invoke(Collections.emptySet(), null);
        }
    }
}
