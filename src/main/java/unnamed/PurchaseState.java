package unnamed;

/**
 * The ads' view of the app's state: active holds ad preloading off (nothing sets it, so ads
 * preload), and idless tells whether ad requests go without the advertising id.
 */
public final class PurchaseState {
    public boolean active;
    public boolean idless;

    public boolean isActive() {
        return active;
    }

    public void setIdless(boolean idless) {
        this.idless = idless;
    }
}
