package unnamed;

/** What a drag does when it ends or is cancelled, in the scope it started in. */
public final class BundleAction {
    public final ServiceBundle scope;
    public final byte kind;

    public BundleAction(ServiceBundle scope, byte kind) {
        this.scope = scope;
        this.kind = kind;
    }
}
