package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The image loader's contract: requests are submitted, answered from the memory cache when it
 * holds the key, delivered to their targets, and cancelled by target.
 */
public abstract class PicassoWarmup {
    public abstract void cancelRequest(ImageView view);

    public abstract void deliver(Bitmap bitmap, int loadedFrom, ImageAction action, Exception error);

    public abstract Bitmap lookupCache(String key);

    public abstract void submit(ImageAction action);

    /** Starts the loader's worker threads ahead of the first request. */
    public static void warmUp() {
        ImageLoader.executor.prestartAllCoreThreads();
    }
}
