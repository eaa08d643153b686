package unnamed;

/** Holds pending work by key ({@code G}), guarded by itself. */
public final class PendingWorkHolder {
    public final PendingWorkMap G = new PendingWorkMap();
}
