package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Receives a capture of the home screen (null when none could be made). With snapshotOverlay the
 * capture is laid over the home screen, under the panel, as the panel's snapshot view until it is
 * faded out; then next runs.
 */
public final class CaptureCallback {
    public final CustomizePanel panel;
    public final View content;
    public final Runnable next;
    public final boolean snapshotOverlay;

    public CaptureCallback(CustomizePanel panel, View content, Runnable next, boolean snapshotOverlay) {
        this.panel = panel;
        this.content = content;
        this.next = next;
        this.snapshotOverlay = snapshotOverlay;
    }

    public void onCaptured(Bitmap bitmap) {
        if (bitmap != null) {
            if (snapshotOverlay && panel.snapshotView == null) {
                ImageView snapshot = new ImageView(content.getContext());
                snapshot.setImageBitmap(bitmap);
                snapshot.setScaleType(ImageView.ScaleType.FIT_XY);
                panel.rootLayout.addView(snapshot, 0, new FrameLayout.LayoutParams(content.getWidth(), content.getHeight()));
                panel.snapshotView = snapshot;
            } else {
                bitmap.recycle();
            }
        }
        next.run();
    }
}
