/*
 * Handles a list of purchase records from a billing update for MainActivity. Each qualifying
 * record in state 1 sets the shared premium flag and is passed to handlePurchase with false. The
 * callback runs once after the loop, whatever the list held.
 */
package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * kind 0 accepts any product. Other kinds consider only purchases whose products contain
 * "premium_monthly".
 */
public final class PurchaseUpdateListener implements a95 {
    public final MainActivity activity;
    public final AtomicBoolean premiumFlag;
    public final TaskRunnable callback;
    public final byte kind;
    /**
     * The flag and callback are the caller's own objects, stored as given, so the caller sees any
     * change to the flag.
     */
    public PurchaseUpdateListener(MainActivity mainActivity, AtomicBoolean atomicBoolean, TaskRunnable taskRunnable, byte b) {
        this.kind = b;
        this.activity = mainActivity;
        this.premiumFlag = atomicBoolean;
        this.callback = taskRunnable;
    }
    @Override
    public final void d(BillingResult result, List list) {
        byte type = this.kind;
        TaskRunnable task = this.callback;
        AtomicBoolean premium = this.premiumFlag;
        MainActivity host = this.activity;
        switch (type) {
            case 0: {
                boolean running = MainActivity.isRunning;
                // The unchecked cast means a list holding other element types fails with
                // ClassCastException inside the loop.
                for (PurchaseRecord purchase  : (List<PurchaseRecord>)list) {
                    // Only purchases in state 1 (purchased) set the flag and are handled. The flag is only
                    // ever set true here, never cleared.
                    if (purchase.getState() == 1) {
                        premium.set(true);
                        host.handlePurchase(purchase, false);
                    }
                }
                // Runs even for an empty list or when no purchase qualified, so the callback
                // always fires.
                task.run();
                break;
            }
            default: {
                boolean running = MainActivity.isRunning;
                // A record with products ["premium_yearly"] in state 1 is skipped here, but it
                // would set the flag under kind 0.
                for (Object obj : list) {
                    PurchaseRecord purchase = (PurchaseRecord)obj;
                    if (!purchase.getProducts().contains("premium_monthly")) continue;
                    if (purchase.getState() == 1) {
                        premium.set(true);
                        host.handlePurchase(purchase, false);
                    }
                }
                task.run();
            }
        }
    }
}
