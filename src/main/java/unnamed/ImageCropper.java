package unnamed;

import android.graphics.Bitmap;

/**
 * The crop dialog of a picked image. Compose can't run in this build, so nothing is shown and
 * neither callback is called.
 */
public final class ImageCropper {
    private ImageCropper() {
    }

    public static void show(float scale, int changed, ValueSupplier2 onDismiss, CollectionPredicate onCropped,
            ComposeScope composer, Bitmap bitmap) {
    }
}
