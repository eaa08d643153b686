package unnamed;

/** The base of the ad SDK's state trackers: the view holder they report for and the purchase state they respect. */
public abstract class BaseTracker {
    public final ViewHolder2 viewHolder;
    public final PurchaseState purchaseState;

    public BaseTracker(ViewHolder2 viewHolder, PurchaseState purchaseState) {
        this.viewHolder = viewHolder;
        this.purchaseState = purchaseState;
    }
}
