package unnamed;

/** Told on the UI thread when a desktop page's stored items have been brought in line. */
public interface HomeSyncCallback {
    default void onSynced(boolean replaced) {}
}
