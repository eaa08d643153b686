/*
 * Binder interface for permission requests and results, intent handling, registration and
 * cancellation, with an AdOverlayCallback passed along.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;

public interface IPermissionHandler extends IInterface {
    void onPermissionResult(String[] permissions, int[] grantResults, AdOverlayCallback adCallback);

    void cancel();

    void register(AdOverlayCallback adCallback);

    void handleIntent(Intent intent);

    void requestPermission(AdOverlayCallback adCallback, PermissionRequest request);
}
