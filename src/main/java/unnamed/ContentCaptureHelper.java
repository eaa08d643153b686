/*
 * Gives a view's content-capture session; View.getContentCaptureSession exists only from API 29,
 * so callers must check the level first.
 */
package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/** Content-capture lookups (API 29 and up). */
public final class ContentCaptureHelper {
    private ContentCaptureHelper() {
    }

    public static ContentCaptureSession r(View view) {
        return view.getContentCaptureSession();
    }
}
