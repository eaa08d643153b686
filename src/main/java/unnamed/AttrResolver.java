package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Reads theme attributes. */
public final class AttrResolver {
    private AttrResolver() {
    }

    /** The theme's boolean for attr, or fallback when the theme does not set it. */
    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return fallback;
    }
}
