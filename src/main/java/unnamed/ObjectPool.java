package unnamed;

/** A pool of reusable objects. */
public interface ObjectPool {
    /** An object from the pool, or null when it is empty. */
    Object acquire();

    /** Gives an object back; false when the pool is full and the object is dropped. */
    boolean release(Object object);
}
