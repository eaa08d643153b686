package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The process-wide registry of ad initialisation callbacks, guarded by lock, with the named
 * entries registry and the current load state.
 */
public class RegistryHolder {
    private static final RegistryHolder INSTANCE = new RegistryHolder();

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final List callbacks = new ArrayList();
    public final Object registry = new Registry();
    public Object loadState;

    public static RegistryHolder get() {
        return INSTANCE;
    }

    public Object getLoadState() {
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }
}
