package unnamed;

/** A key of a pool of reusable objects; release gives the key back once it is not needed. */
public interface PoolKey {
    void release();
}
