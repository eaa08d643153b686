package unnamed;

/** The base of the ad SDK's state trackers: the view holder they report for and the purchase state they respect. */
public abstract class BaseTracker {
    public final Pair3 viewHolder;
    public final PurchaseState purchaseState;

    public BaseTracker(Pair3 viewHolder, PurchaseState purchaseState) {
        this.viewHolder = viewHolder;
        this.purchaseState = purchaseState;
    }
}
