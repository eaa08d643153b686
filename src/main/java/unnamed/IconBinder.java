package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Puts a menu entry's icon into its image view. */
public final class IconBinder {

    private IconBinder() {
    }

    public static void setIcon(View view, int iconRes) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(iconRes);
        }
    }
}
