package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;

/** Fonts behind a Typeface. */
public final class FontHelper {
    private FontHelper() {
    }

    /**
     * The first font of the typeface's family. The platform gives no public way from a Typeface
     * to its fonts, so there is none: null, and the caller falls back to the provider's font.
     */
    public static Font firstFontOf(Typeface typeface) {
        return null;
    }
}
