package unnamed;

import android.content.Context;

/** Configuration values from API 31. */
public final class Api31Impl {
    public static final Api31Impl INSTANCE = new Api31Impl();

    private Api31Impl() {
    }

    /** The weight the user's bold-text setting adds to fonts (0 when it is off). */
    public int resolve(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
