package unnamed;

import android.util.Size;

/** A camera picked to open: its id, the preview size, and the size of the frames it hands out. */
public final class CameraChoice {

    public final String id;
    public final Size previewSize;
    public final Size captureSize;

    public CameraChoice(String id, Size previewSize, Size captureSize) {
        this.id = id;
        this.previewSize = previewSize;
        this.captureSize = captureSize;
    }
}
