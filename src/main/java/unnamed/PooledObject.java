package unnamed;

/** An object that lives in a pool and knows whether it is back in it. */
public interface PooledObject {
    /** Whether a pooled object is recycled. */
    final class State {
        public volatile boolean recycled;
    }

    State getState();
}
