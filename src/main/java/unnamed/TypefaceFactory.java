package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/** Makes a typeface from fonts found by a font provider. */
public interface TypefaceFactory {
    Typeface create(Context context, FontResult[] fonts, int style);
}
