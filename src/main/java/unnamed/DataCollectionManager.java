package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The measurement service's state: its components (scheduler, stored settings, diagnostics,
 * logger, callback), the flag config and store, and whether data collection is on. The static
 * checks fail when a component has not been created.
 */
public class DataCollectionManager {

    /** The app the manager measures. */
    public static final class Source {
        public final String key;

        public Source(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /** Flag values: an override set for an app, else the flag's default. */
    public static final class Config {
        public final Map<String, Object> overrides = new HashMap<>();

        public long getLong(String appId, FlagProviders.Flag flag) {
            Object value = overrides.get(flag.name);
            if (value == null) {
                value = flag.defaultValue;
            }
            return value == null ? 0L : ((Number) value).longValue();
        }
    }

    /** Consent flags stored per app: what is in effect, and what was last stored. */
    public static final class FlagStore {
        public final Map<String, Object> current = new HashMap<>();
        public final Map<String, Object> stored = new HashMap<>();

        public Object lookupFlag(String appId, FlagProviders.Flag flag) {
            Object value = current.get(appId + "/" + flag.name);
            return value != null ? value : flag.defaultValue;
        }

        public Object lookupStoredFlag(String appId, FlagProviders.Flag flag) {
            Object value = stored.get(appId + "/" + flag.name);
            return value != null ? value : flag.defaultValue;
        }
    }

    public final Config config = new Config();
    public final FlagStore store = new FlagStore();
    public final Source source;
    public WorkScheduler scheduler;
    public TriggerUriSettings storage;
    public TriggerUriSettings cachedManager;
    public Diagnostics diagnostics;
    public DiagnosticsLogger logger;
    public Callback callback;
    public Boolean defaultEnabled;
    public Boolean enabled;
    public boolean suspended;

    public DataCollectionManager(String appId) {
        this.source = new Source(appId);
    }

    public Source getSource() {
        return source;
    }

    /** An explicit setting wins; without one the default applies, and collection is on. */
    public boolean isDataCollectionEnabled() {
        if (enabled != null) {
            return enabled;
        }
        return defaultEnabled == null || defaultEnabled;
    }

    public boolean isSuspended() {
        return suspended;
    }

    private static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkComponent(TriggerUriSettings settings) {
        requireCreated(settings);
    }

    public static void checkInitialized(Callback callback) {
        requireCreated(callback);
    }

    public static void checkInitialized(Diagnostics diagnostics) {
        requireCreated(diagnostics);
    }

    public static void checkLogger(DiagnosticsLogger logger) {
        requireCreated(logger);
    }

    public static void ensureActive(WorkScheduler scheduler) {
        requireCreated(scheduler);
    }

    public static void ensureInitialized(Diagnostics diagnostics) {
        requireCreated(diagnostics);
    }

    public static void ensureInitialized(TriggerUriSettings settings) {
        requireCreated(settings);
    }

    public static void requireInitialized(Diagnostics diagnostics) {
        requireCreated(diagnostics);
    }
}
