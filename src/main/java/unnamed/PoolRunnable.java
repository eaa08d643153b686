package unnamed;

/** A unit of work that ResizableThreadPoolExecutor accepts. */
public interface PoolRunnable extends Runnable {
}
