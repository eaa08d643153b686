package unnamed;

/** Holds pending work by key ({@code G}), guarded by itself. */
public final class eh2 {
    public final PendingWorkMap G = new PendingWorkMap();
}
