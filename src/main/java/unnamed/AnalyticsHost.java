package unnamed;

/** Stand-in: the analytics component that owns the logger its service client reports to. */
public final class AnalyticsHost {
    public final AnalyticsLogger logger;

    public AnalyticsHost(AnalyticsLogger logger) {
        this.logger = logger;
    }

    /** Fails when the component is used before it was created. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
