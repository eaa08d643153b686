package unnamed;

import android.graphics.Typeface;

/** A loaded font, as a font loader hands it back. */
public final class Typeface2 {
    public final Typeface typeface;

    public Typeface2(Typeface typeface) {
        this.typeface = typeface;
    }
}
