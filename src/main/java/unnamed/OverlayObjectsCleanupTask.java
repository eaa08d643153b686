/*
 * Callable that removes the entry for one overlay id from the static AdOverlayInfoParcel.d0 map.
 * If an entry was still present, it reports that as an exception through the app-wide error
 * reporter. It returns null in every case.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.concurrent.Callable;

public final class OverlayObjectsCleanupTask implements Callable<Object> {
    public final long overlayId;
    public OverlayObjectsCleanupTask(long overlayId) {
        this.overlayId = overlayId;
    }

    @Override
    public final Object call() {
        if (AdOverlayInfoParcel.d0.remove(this.overlayId) != null) {
            AppContext.instance.errorReporter.reportException("AdOverlayObjectsCleanupTask", new Exception("Key was non-null in AdOverlayObjectsCleanupTask"));
        }
        return null;
    }
}
