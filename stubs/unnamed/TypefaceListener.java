package unnamed;

import android.graphics.Typeface;

/** Stand-in for a renamed font callback: told the typeface once it has loaded. */
public interface TypefaceListener {
    void apply(Typeface typeface);
}
