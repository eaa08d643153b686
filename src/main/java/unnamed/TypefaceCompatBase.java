package unnamed;

import android.graphics.fonts.Font;

/** Turns the fonts a provider names into platform Fonts; null when one can't be built. */
public abstract class TypefaceCompatBase {
    public abstract Font buildFont(FontEntry entry);
}
