package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;

import java.util.List;

/**
 * Loads a depth wallpaper's layer images at half the wallpaper's size, and their masks at a
 * quarter, then hands them to the preview on the main thread. Slot i holds layer i, slot i + count
 * its mask, if any.
 */
public final class WallpaperLoader implements Runnable {
    public final DepthPreviewActivity activity;
    public final DepthWallpaper wallpaper;
    public final Context context;

    public WallpaperLoader(DepthPreviewActivity activity, DepthWallpaper wallpaper, Context context) {
        this.activity = activity;
        this.wallpaper = wallpaper;
        this.context = context;
    }

    @Override
    public void run() {
        List<DepthWallpaper.Layer> layers = wallpaper.layers;
        int count = layers.size();
        Bitmap[] slices = new Bitmap[count * 2];
        boolean loaded = true;
        int width = wallpaper.width / 2;
        int height = wallpaper.height / 2;
        for (int i = 0; i < count; i++) {
            DepthWallpaper.Layer layer = layers.get(i);
            if (layer.url != null) {
                slices[i] = DepthPreviewActivity.loadBitmap(context, layer.url, width, height);
                loaded &= slices[i] != null;
            }
            if (layer.mask_file != null) {
                slices[i + count] = DepthPreviewActivity.loadBitmap(context, layer.mask_file, width / 2, height / 2);
            }
        }
        activity.mainHandler.post(new BackgroundTask3(activity, loaded, wallpaper, slices));
    }
}
