package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Reads a Parcelable from a Bundle with the typed getter from API 33 on, and the old untyped one
 * before it.
 */
public final class BundleCompat {

    private BundleCompat() {
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= 33) {
            return bundle.getParcelable(key, type);
        }
        Parcelable value = bundle.getParcelable(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
