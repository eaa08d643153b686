package unnamed;

import android.graphics.Typeface;

/** The default font family: text in it takes the platform's default typeface. */
public final class DefaultState extends SharedDefaults {
    public final Typeface typeface = Typeface.DEFAULT;

    @Override
    public String toString() {
        return "FontFamily.Default";
    }
}
