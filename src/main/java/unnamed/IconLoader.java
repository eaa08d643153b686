package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Sets icons on views. */
public final class IconLoader {
    private IconLoader() {
    }

    /** Shows the drawable resource in the view, when it is an image view. */
    public static void setIcon(View view, int drawableRes) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableRes);
        }
    }
}
