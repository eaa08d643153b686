package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A session of a background service: the cache repository it reads (holder), its configuration
 * (primary), the executor of its tasks, and the work items and tracked tasks it publishes, by
 * work key, under the secondary lock.
 */
public final class ServiceSession {
    /** Gives the session its cache repository. */
    public static final class Holder {
        public final CacheRepository repository;

        public Holder(CacheRepository repository) {
            this.repository = repository;
        }
    }

    public final Holder holder;
    public final Object primary;
    public final Object secondary = new Object();
    public final Object executor;
    public final Map workInfos = new HashMap();
    public final Map cachedTasks = new HashMap();

    public ServiceSession(CacheRepository repository, CacheConfig config, Object executor) {
        this.holder = new Holder(repository);
        this.primary = config;
        this.executor = executor;
    }
}
