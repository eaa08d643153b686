package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Three uses. The icons of an applied theme for the taskbar, start menu and notifications. The
 * remote settings of the app (store): fetch reads them, but the remote service is not part of
 * this build, so a fetch finishes without new values. And the graphics-layer values of a view
 * (alpha, scale, transform origin), each with a flag telling whether it is set.
 */
public final class ThemeIconSet {
    public final String theme;
    public Object store;
    public Object extras;
    public Drawable startMenuNormal;
    public Drawable startMenuSelected;
    public Drawable taskbarArrow;
    public Drawable taskbarPeople;
    public Drawable taskbarCortana;
    public Drawable notification;
    public Drawable newNotification;
    public Object alphaSupplier;
    public Object alphaEnabled;
    public Object scaleSupplier;
    public Object scaleEnabled;
    public Object origin;
    public Object originEnabled;
    public final HashMap<String, String> values = new HashMap<>();
    public final HashMap<String, String> activeValues = new HashMap<>();

    public ThemeIconSet(String theme) {
        this.theme = theme;
    }

    public ThemeIconSet(ConfigStore store) {
        this.theme = null;
        this.store = store;
    }

    /** As the builder of a work runner (WorkRunner): what the work runs with. */
    public Object configuration, workDatabase, taskExecutor, processor, workSpecDao;
    public WorkSpec workSpec;
    public ArrayList tags;

    public ThemeIconSet(Object configuration, Object workDatabase, Object taskExecutor, Object processor,
            Object workSpecDao, WorkSpec workSpec, ArrayList tags) {
        this.theme = null;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
        this.processor = processor;
        this.workSpecDao = workSpecDao;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    /** Fetches the settings unless fetched within minIntervalSeconds. */
    public Task2 fetch(long minIntervalSeconds) {
        ConfigStore configStore = (ConfigStore) store;
        long now = System.currentTimeMillis();
        long last = configStore.prefs.getLong("last_fetch_time", 0L);
        if (now - last < minIntervalSeconds * 1000L) {
            return Task2.forResult(null);
        }
        return resolveState(Task2.forResult(null), now, new HashMap());
    }

    /** Records the fetch that ended with task; with nothing fetched the values stay as they are. */
    public Task2 resolveState(Task2 task, long time, HashMap headers) {
        ConfigStore configStore = (ConfigStore) store;
        if (configStore != null) {
            synchronized (configStore.lock) {
                configStore.prefs.edit().putInt(ConfigStore.FETCH_STATUS_KEY, task.isSuccessful() ? 1 : 2)
                        .putLong("last_fetch_time", time).apply();
            }
        }
        return task;
    }

    /** Makes the fetched values the active ones. */
    public void activate() {
        activeValues.putAll(values);
    }
}
