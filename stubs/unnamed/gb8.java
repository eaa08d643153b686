package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the billing library's proxy to the store's billing service (renamed in the shrunk
 * app). There is no store here: every call answers RESPONSE_CODE 3, billing unavailable.
 */
public class gb8 implements zc8 {
    /** A purchase-related call with extra parameters. */
    public Bundle v4(int apiVersion, String packageName, String sku, String type, Bundle extras)
            throws android.os.RemoteException {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return bundle;
    }
}
