package unnamed;

import android.content.Context;
import android.view.View;

/** A view whose content a slider zooms (SeekBarHandler type 0): the factor goes from 1 to 10. */
public class ZoomSliderView extends View {
    public float zoom = 1.0f;

    public ZoomSliderView(Context context) {
        super(context);
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        invalidate();
    }
}
