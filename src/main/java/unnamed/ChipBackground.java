package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** A chip's background: pads the view and gives a new shape for the caller to colour and set. */
public final class ChipBackground {

    private ChipBackground() {
    }

    public static GradientDrawable getDrawable(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
        return new GradientDrawable();
    }
}
