package unnamed;

/** Compose stand-in: the prefetching of one lazy layout, for its scope and item state. */
public final class PrefetchTask {
    public final PrefetchScope scope;
    public final StateAdapter state;

    public PrefetchTask(PrefetchScope scope, StateAdapter state) {
        this.scope = scope;
        this.state = state;
    }
}
