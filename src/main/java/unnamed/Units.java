/*
 * Converts a dp length to pixels for the given context by handing both to ViewFactory2.
 */
package unnamed;

import android.content.Context;

/** Unit conversions for drawing. */
public final class Units {
    private Units() {
    }

    public static int dpToPx(float dp, Context context) {
        return ViewFactory2.dpToPx(dp, context);
    }
}
