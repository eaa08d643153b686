package unnamed;

import android.content.Context;
import android.media.ImageReader;
import android.view.TextureView;

/** The colour picker's camera: a FocusController with its freeze and torch toggles. */
public final class MetricsCamera extends FocusController {

    /** Preview frozen: the repeating request is stopped, the last frame stays. */
    public boolean frozen;
    public boolean torchOn;

    public <T extends ResetCallback & MessageCallback> MetricsCamera(Context context,
            TextureView textureView, boolean frontFacing, float maxZoom,
            ImageReader.OnImageAvailableListener frameListener, int frameWidth, T callback) {
        super(context, textureView, frontFacing, maxZoom, frameListener, frameWidth, callback);
    }

    /** A new session starts unfrozen. */
    @Override
    public void start() {
        frozen = false;
        super.start();
    }

    public void setCallback(CameraSessionTask task) {
        submit(task);
    }
}
