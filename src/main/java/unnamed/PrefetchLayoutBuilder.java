package unnamed;

/** Compose stand-in: measures a lazy layout with its prefetch task. */
public final class PrefetchLayoutBuilder {
    public final byte kind;
    public final PrefetchTask task;
    public final LazyMeasurePolicy policy;

    public PrefetchLayoutBuilder(PrefetchTask task, LazyMeasurePolicy policy, byte kind) {
        this.kind = kind;
        this.task = task;
        this.policy = policy;
    }
}
