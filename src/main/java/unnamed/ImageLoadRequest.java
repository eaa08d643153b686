package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An image request, picked by constructor: a loader and uri that into() shows in a view; a
 * drawable loaded from a source for url that is cached and posted to the view (kind 0); a log
 * record written off the main thread (kind 15); or the start menu's new tiles handed to the
 * main screen (kind 2).
 */
public final class ImageLoadRequest implements Runnable {
    public final byte kind;
    public PicassoWarmup loader;
    public Uri uri;
    public Object source;
    public Object key;
    public Object container;
    public Object fallback;
    public Object[] extras;

    public ImageLoadRequest(PicassoWarmup loader, Uri uri) {
        this.kind = -1;
        this.loader = loader;
        this.uri = uri;
        this.key = uri.toString();
    }

    public ImageLoadRequest(Object source, String url, ImageView target, Runnable onLoaded, byte kind) {
        this.kind = kind;
        this.source = source;
        this.key = url;
        this.container = target;
        this.fallback = onLoaded;
    }

    public ImageLoadRequest(byte kind, Level level, Exception exception, Object[] args, String message) {
        this.kind = kind;
        this.extras = new Object[]{level, exception, args, message};
    }

    public ImageLoadRequest(byte kind, Object task, Object states, ArrayList tiles, Map tilesByKey, boolean flag) {
        this.kind = kind;
        this.source = task;
        this.extras = new Object[]{states, tiles, tilesByKey, flag};
    }

    /** Shows the image in view, from the cache at once or once the loader has it. */
    public void into(ImageView view, Runnable callback) {
        String key = (String) this.key;
        Bitmap cached = loader.lookupCache(key);
        if (cached != null) {
            loader.cancelRequest(view);
            view.setImageBitmap(cached);
            if (callback != null) {
                callback.run();
            }
            return;
        }
        Runnable onShown = callback;
        loader.submit(new ImageAction((ImageLoader) loader, view, null, key) {
            @Override
            public void complete(Bitmap result, int from) {
                ImageView target = (ImageView) getTarget();
                if (target != null) {
                    target.setImageBitmap(result);
                }
                if (onShown != null) {
                    onShown.run();
                }
            }

            @Override
            public void error() {
            }
        });
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                Level level = (Level) extras[0];
                Object[] args = (Object[]) extras[2];
                String message = (String) extras[3];
                Logger.getLogger("ImageLoader").log(level, args == null ? message : String.format(message, args),
                        (Exception) extras[1]);
                return;
            }
            case 2: {
                MainUiTask task = (MainUiTask) source;
                // The tiles are what the start menu's pinned grid shows.
                MainActivity activity = (MainActivity) task.target;
                activity.pinnedApps.clear();
                activity.pinnedApps.addAll((ArrayList) extras[1]);
                activity.updateStartMenu();
                if (task.payload instanceof ResultHolder2) {
                    ((ResultHolder2) task.payload).onRefresh((ArrayList) extras[1]);
                }
                return;
            }
            default: {
                Drawable drawable = ((ImageSource) source).loadIcon();
                if (drawable != null) {
                    ImageLoader.memoryCache.put(key, drawable);
                }
                ImageLoader.mainHandler.post(new MultiTaskRunnable(drawable, this, (byte) 3));
            }
        }
    }
}
