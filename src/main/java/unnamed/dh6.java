package unnamed;

import android.graphics.drawable.Drawable;

/** Gives an icon. */
public interface dh6 {
    Drawable getIcon();
}
