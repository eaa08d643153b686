package unnamed;

import android.text.StaticLayout;

/** StaticLayout settings from API 35. */
public final class Api35Helper {
    private Api35Helper() {
    }

    /** Line widths take the glyph bounds, so nothing drawn past the advance is cut off. */
    public static void applyBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(true);
    }
}
