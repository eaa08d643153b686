package unnamed;

import android.os.Bundle;

/**
 * A bundle's data and the handler that dispatches bundles.
 */
public class BundleHolder {

    /** Receives dispatched bundles. */
    public interface Handler {
        void dispatch(Bundle bundle);
    }

    public Handler handler;
    public IBundleData bundleData;
}
