package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** A pending icon load into a view: the key it loads and the placeholder shown meanwhile. */
public final class IconRequest {
    public final ImageView imageView;
    public final String key;
    public final Drawable placeholder;

    public IconRequest(ImageView imageView, String key, Drawable placeholder) {
        this.imageView = imageView;
        this.key = key;
        this.placeholder = placeholder;
    }
}
