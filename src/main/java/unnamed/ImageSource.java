package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Loads the drawable of an image, off the UI thread; null when there is none.
 */
public interface ImageSource {
    default Drawable loadIcon() {
        return null;
    }
}
