package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

/**
 * Limits for photo-picker requests.
 */
public final class RequestCodes {

    private RequestCodes() {
    }

    /**
     * The most items one multiple pick may return: the system photo picker's own limit where it
     * exists, otherwise no limit.
     */
    public static int defaultMaxItems() {
        if (Build.VERSION.SDK_INT >= 33
                || (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) >= 2)) {
            return MediaStore.getPickImagesMaxLimit();
        }
        return Integer.MAX_VALUE;
    }
}
