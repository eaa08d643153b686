/*
 * UI callback in which only onDismiss acts: when the service's tracking is enabled, it increments
 * the shared AdStats count.
 */
package unnamed;

public final class ThreadSafeWatcher implements UiCallbacks {
    public final AdRequest service;
    public final Settings2 tracker;

    public ThreadSafeWatcher(AdRequest service, Settings2 tracker) {
        this.service = service;
        this.tracker = tracker;
    }

    @Override
    public final void onBind(AdSource source, String key, String value) {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onDismiss() {
        // With tracking off, dismissals are not counted.
        if (!service.trackingEnabled) {
            return;
        }

        Settings2 settings = tracker;
        // The count is changed while holding settings.kind and then stats.monitor, in that order.
        synchronized (settings.kind) {
            AdStats stats = settings.lock;
            synchronized (stats.monitor) {
                stats.count++;
            }
        }
    }

    @Override
    public final void onFlush() {
    }

    @Override
    public final void onOpen() {
    }

    @Override
    public final void onRelease() {
    }
}
