package unnamed;

import android.graphics.Typeface;

/** Told when a font has loaded. */
public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
