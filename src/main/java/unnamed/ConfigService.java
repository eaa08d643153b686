package unnamed;

import android.os.Looper;

/**
 * The measurement service's configuration store: its database (through registry), the parsed
 * per-app configs kept in eesCache, and its host. The configs' message layout is not part of the
 * program, so a stored config cannot be read: parseEesConfig gives none, and none is cached.
 */
public final class ConfigService {
    /** What the service's storage is reached through. */
    public static final class Registry {
        public final ConfigDatabase database = new ConfigDatabase();
    }

    public final Object host;
    public final Registry registry = new Registry();
    public final SizedCache eesCache = new DispatchingLoader(this);

    public ConfigService(Object host) {
        this.host = host;
    }

    /** Stored configs are read off the main thread only. */
    public void checkOnWorker() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public ValueSource parseEesConfig(String appId, byte[] data) {
        return null;
    }

    public void storeEesConfig(String appId, ValueSource config) {
        if (config != null) {
            eesCache.put(appId, config);
        }
    }
}
