package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/** Reads values out of styled attributes. */
public final class ResourceResolver {
    private ResourceResolver() {
    }

    /**
     * The dimension at index in pixels, or fallback when it is unset. A value that refers to a
     * theme attribute is resolved through the context's theme.
     */
    public static int getDimensionPixelSize(Context context, TypedArray array, int index, int fallback) {
        TypedValue value = new TypedValue();
        if (!array.getValue(index, value)) {
            return fallback;
        }
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedValue resolved = new TypedValue();
            if (!context.getTheme().resolveAttribute(value.data, resolved, true)
                    || resolved.type != TypedValue.TYPE_DIMENSION) {
                return fallback;
            }
            return TypedValue.complexToDimensionPixelSize(resolved.data,
                    context.getResources().getDisplayMetrics());
        }
        return array.getDimensionPixelSize(index, fallback);
    }
}
