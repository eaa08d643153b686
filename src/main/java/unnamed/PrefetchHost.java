package unnamed;

/** Compose stand-in: hosts the items a lazy layout composes ahead of time. */
public final class PrefetchHost {
    public final DialogAdapterHelper helper;

    public PrefetchHost(DialogAdapterHelper helper) {
        this.helper = helper;
    }
}
