package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One finished image load to hand out: the loader (primary), the action that asked for it, the
 * actions that joined it later, and the result (the bitmap and where it came from, or the error).
 */
public final class DeliveryRequest {
    public final PicassoWarmup primary;
    public ImageAction action;
    public ArrayList actions;
    public Bitmap bitmap;
    public int loadedFrom;
    public Exception exception;

    public DeliveryRequest(PicassoWarmup primary, ImageAction action) {
        this.primary = primary;
        this.action = action;
    }
}
