package unnamed;

/** A task of a provider, for its key. */
public final class ProviderTask {
    public final TaskKey key;

    public ProviderTask(TaskKey key) {
        this.key = key;
    }
}
