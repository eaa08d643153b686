package unnamed;

import java.util.ArrayDeque;

/**
 * A thread-safe pool of at most size objects: acquire takes one, or has the factory make one when
 * the pool is empty; release puts one back, unless the pool is full.
 */
public final class DigestPool {
    private final int size;
    private final ObjectFactory factory;
    private final ArrayDeque<Object> pool = new ArrayDeque<>();

    public DigestPool(int size, ObjectFactory factory) {
        this.size = size;
        this.factory = factory;
    }

    public synchronized Object acquire() {
        Object item = pool.poll();
        if (item == null) {
            item = factory.create();
        }
        if (item instanceof VerifierOwner) {
            ((VerifierOwner) item).getStateVerifier().setRecycled(false);
        }
        return item;
    }

    public synchronized boolean release(Object item) {
        if (item instanceof VerifierOwner) {
            ((VerifierOwner) item).getStateVerifier().setRecycled(true);
        }
        if (pool.size() >= size) {
            return false;
        }
        pool.push(item);
        return true;
    }
}
