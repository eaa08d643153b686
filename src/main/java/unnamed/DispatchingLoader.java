/*
 * A SizedCache whose loading and eviction behaviour is set by a mode byte that the chosen
 * constructor fixes. In mode 0 it prepares statements on a CoroutineContextHolder's connection,
 * keyed by string, and closes them when they are removed. In mode 1 it fills the EES config cache
 * from the config database on a miss. Both load and onEntryRemoved switch on mode and cast target
 * to the type that constructor stored, so mode and target must always stay paired.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DispatchingLoader extends SizedCache {
    public final byte mode;
    public final Object target;

    /**
     * Mode 0 passes 25 to SizedCache, while mode 1 passes 20.
     */
    public DispatchingLoader(CoroutineContextHolder holder) {
        super(25);
        this.mode = (byte) 0;
        this.target = holder;
    }

    public DispatchingLoader(ConfigService configService) {
        super(20);
        this.mode = (byte) 1;
        this.target = configService;
    }

    @Override
    public final Object load(Object obj) {
        // Any mode other than 0 takes the default branch, and the constructors only ever set 0 or
        // 1.
        switch (mode) {
            case 0: {
                String str = (String) obj;
                // getClass() makes a null key fail with NullPointerException before prepare is
                // reached.
                str.getClass();
                return ((CoroutineContextHolder) target).connection.prepare(str);
            }
            default: {
                String app = (String) obj;
                Preconditions2.checkNotEmpty(app);
                ConfigService service = (ConfigService) target;
                service.checkOnWorker();
                Preconditions2.checkNotEmpty(app);
                ConfigDatabase database = service.registry.database;
                Checks.ensureInitialized(database);
                ConfigRow row = database.queryConfig(app);
                if (row == null) {
                    // When no row is stored, this key has no value.
                    return null;
                }
                Diagnostics diagnostics = ((DataCollectionManager) service.host).diagnostics;
                DataCollectionManager.checkInitialized(diagnostics);
                diagnostics.verbose.log(app, "Populate EES config from database on cache miss. appId");
                // The row's bytes are parsed and stored first, and the value is then read back
                // from eesCache below; if storing did not put it there, load returns null.
                service.storeEesConfig(app, service.parseEesConfig(app, (byte[]) row.data));
                SizedCache cache = service.eesCache;
                LinkedHashMap snapshot;
                // Copy the cache entries while holding its lock
                synchronized (cache.lock) {
                    Set entries = cache.storage.entries.entrySet();
                    entries.getClass();
                    snapshot = new LinkedHashMap(entries.size());
                    Set currentEntries = cache.storage.entries.entrySet();
                    currentEntries.getClass();
                    for (Map.Entry entry : (Set<Map.Entry>) currentEntries) {
                        snapshot.put(entry.getKey(), entry.getValue());
                    }
                }
                // The lookup runs on the copy, after the lock has been released.
                return (ValueSource) snapshot.get(app);
            }
        }
    }

    @Override
    public void onEntryRemoved(Object obj, Object obj2, Object obj3) {
        // Any Throwable, including a checked exception from close(), is rethrown unchanged through
        // rethrow, even though no throws clause is declared.
        try {
            switch (this.mode) {
                case 0:
                    String str = (String) obj;
                    AutoCloseable oldValue = (Statement) obj2;
                    Statement newValue = (Statement) obj3;
                    str.getClass();
                    // Only the removed value is closed; the value that replaces it is left open.
                    oldValue.close();
                    return;
                default:
                    super.onEntryRemoved(obj, obj2, obj3);
                    return;
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
