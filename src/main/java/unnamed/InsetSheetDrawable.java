package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

/** A sheet's background that reaches past its bottom edge, so only its top corners are rounded. */
public final class InsetSheetDrawable extends InsetDrawable {
    public InsetSheetDrawable(GradientDrawable drawable, int overhang) {
        super(drawable, 0, 0, 0, -overhang);
    }
}
