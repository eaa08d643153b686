package unnamed;

import android.content.Context;

/**
 * Stand-in for the billing library's client, BillingClientImpl: a lock (a), the app's
 * context (g) and the connection to the store's billing service (i), which is never made here.
 */
public class BillingClientImpl {
    public final Object a = new Object();
    public final Context g;
    public IInAppBillingService i;

    public BillingClientImpl(Context context) {
        this.g = context;
    }
}
