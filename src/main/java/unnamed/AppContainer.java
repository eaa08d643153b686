package unnamed;

import java.util.ArrayList;

/**
 * An object kept across configuration changes while its owner lives (a view model); clear runs
 * its cleanups when the owner is gone. The shared instance also holds the ads event logger.
 */
public class AppContainer {

    public static final AppContainer instance = new AppContainer();

    public AdEventLogger adManager;
    private final ArrayList<AutoCloseable> closeables = new ArrayList<>();
    public boolean cleared;

    public void addCloseable(AutoCloseable closeable) {
        synchronized (this.closeables) {
            this.closeables.add(closeable);
        }
    }

    /** Closes what was added and calls onCleared, once. */
    public final void clear() {
        if (this.cleared) {
            return;
        }
        this.cleared = true;
        synchronized (this.closeables) {
            for (AutoCloseable closeable : this.closeables) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            this.closeables.clear();
        }
        onCleared();
    }

    protected void onCleared() {
    }
}
