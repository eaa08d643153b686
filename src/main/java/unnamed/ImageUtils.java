package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Helpers for image views. */
public final class ImageUtils {
    /** A builder shared by image-cache key construction on the main thread. */
    public static final StringBuilder SHARED_BUILDER = new StringBuilder();

    private ImageUtils() {
    }

    /** Shows a drawable resource in an image view; 0 clears it. */
    public static void setImage(View view, int drawableRes) {
        ((ImageView) view).setImageResource(drawableRes);
    }
}
