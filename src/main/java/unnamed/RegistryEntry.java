package unnamed;

/** One registered result key: the callback that takes its results. */
public final class RegistryEntry {
    public final ActivityResultListener callback;

    public RegistryEntry(ActivityResultListener callback) {
        this.callback = callback;
    }
}
