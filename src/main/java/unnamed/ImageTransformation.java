package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Changes a decoded image to fit the size it is shown at; it adds what makes it differ from other
 * transformations to the disk cache key.
 */
public interface ImageTransformation {
    DecodeResult transform(Context context, DecodeResult resource, int outWidth, int outHeight);

    void updateDiskCacheKey(MessageDigest messageDigest);
}
