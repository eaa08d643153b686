package unnamed;

import android.graphics.drawable.Drawable;

/** What the tinter did to one view: its own drawable, the tinted copy shown, and the tint's key. */
public final class TintState {

    public Drawable original;
    public Drawable tinted;
    /** The theme key and light flag the tint was made for; null when none is pending or shown. */
    public String key;
}
