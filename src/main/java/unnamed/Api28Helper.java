package unnamed;

import android.text.StaticLayout;

/** StaticLayout settings from API 28. */
public final class Api28Helper {
    private Api28Helper() {
    }

    /** Lines take the spacing of the fallback fonts they use, so tall glyphs are not clipped. */
    public static void applyFallbackLineSpacing(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
