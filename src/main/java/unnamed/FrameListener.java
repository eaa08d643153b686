/*
 * Each frame is taken as the latest one, sampled only when 120 ms have passed since the panel's
 * lastUpdate, and its centre colour is posted to the panel as a BaseWatcher.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

/** Reads a colour from each camera frame, at most once every 120 ms. */
public final class FrameListener implements ImageReader.OnImageAvailableListener {

    public final ColourPickerPanel view;

    public FrameListener(ColourPickerPanel view) {
        this.view = view;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        ColourPickerPanel v = this.view;
        Image frame;
        // A failed acquire skips this frame.
        try { frame = reader.acquireLatestImage(); }
        catch (IllegalStateException e) { return; }
        if (frame == null) return;
        // The finally block closes the frame on every path, including the throttled return, so the
        // reader can reuse its buffer.
        try {
            long now = SystemClock.elapsedRealtime();
            // With lastUpdate 1000, a frame at 1100 is dropped (100 < 120) and a frame at 1120 is
            // sampled.
            if (now - v.lastUpdate < 120L) return;
            v.lastUpdate = now;
            int color = ColourPickerPanel.centreColourFromImage(frame);
            v.post(new BaseWatcher(v, color, (byte) 1));
        } catch (IllegalStateException ignored) {
        } finally { frame.close(); }
    }
}
