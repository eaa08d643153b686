package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/** A view's content-capture session, kept with the view it reports. */
public class qu0 {
    public final ContentCaptureSession session;
    public final View view;

    public qu0(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }
}
