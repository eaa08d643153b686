package unnamed;

import android.graphics.Typeface;

/** The sans-serif font family: text in it takes the platform's sans-serif typeface. */
public final class DefaultSpec extends SharedDefaults {
    public final Typeface typeface = Typeface.SANS_SERIF;

    @Override
    public String toString() {
        return "FontFamily.SansSerif";
    }
}
