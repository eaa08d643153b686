package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's client, which is not rebuilt here: asked to update the debug logging
 * setting, it has nothing to fetch, so its future is already done.
 */
public class AdSdkClient {
    public final Context context;

    public AdSdkClient(Context context) {
        this.context = context;
    }

    public ListenableFuture createUpdateFuture() {
        return new FailedFuture(null, null);
    }
}
