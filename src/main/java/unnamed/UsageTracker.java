package unnamed;

/** Counts the use of a launcher feature, by its name, in the usage events. */
public final class UsageTracker {
    private UsageTracker() {
    }

    public static void log(String feature) {
        Analytics2.logEvent(feature);
    }
}
