package unnamed;

import android.graphics.drawable.Drawable;

/** Gives an icon. */
public interface IconProvider {
    Drawable getIcon();
}
