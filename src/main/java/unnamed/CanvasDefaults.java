package unnamed;

import android.graphics.Canvas;

/** A platform canvas with no bitmap, for code that needs one but draws nothing. */
public final class CanvasDefaults {
    public static final Canvas emptyCanvas = new Canvas();

    private CanvasDefaults() {
    }
}
