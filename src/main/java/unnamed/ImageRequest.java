package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

/** A request for the image at a URI, made through an image loader and delivered to a target. */
public class ImageRequest {
    public final PicassoWarmup loader;
    public final Uri uri;
    public final String key;

    public ImageRequest(PicassoWarmup loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
        this.key = uri.toString();
    }

    /** Hands the image to target at once from the cache, or once the loader has it. */
    public void into(ThumbTarget target) {
        Bitmap cached = loader.lookupCache(key);
        if (cached != null) {
            target.onLoaded(cached);
            return;
        }
        loader.submit(new ImageAction((ImageLoader) loader, target, null, key) {
            @Override
            public void complete(Bitmap result, int from) {
                ThumbTarget thumb = (ThumbTarget) getTarget();
                if (thumb != null) {
                    thumb.onLoaded(result);
                }
            }

            @Override
            public void error() {
                ThumbTarget thumb = (ThumbTarget) getTarget();
                if (thumb != null) {
                    thumb.onFailed();
                }
            }
        });
    }
}
