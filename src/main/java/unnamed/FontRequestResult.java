package unnamed;

import android.graphics.Typeface;

/** The typeface a font request gave, or the code of why none came (0 is success, -3 a load error). */
public final class FontRequestResult {
    public final Typeface typeface;
    public final int result;

    public FontRequestResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public FontRequestResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
