package unnamed;

import android.graphics.drawable.Drawable;

/** The icon load pending for an image view: its key, its placeholder and the drawable last set. */
public final class IconState {
    public final String key;
    public final Drawable placeholder;
    public Drawable current;

    public IconState(String key, Drawable placeholder) {
        this.key = key;
        this.placeholder = placeholder;
    }
}
