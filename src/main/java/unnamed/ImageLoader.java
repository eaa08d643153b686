package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class ImageLoader extends PicassoWarmup {

    public static final ImageLoadLogger memoryCache = new ImageLoadLogger((int) (Runtime.getRuntime().maxMemory() / 16L), (byte) 0);
    public static final ThreadPoolExecutor executor = ExecutorFactory.create(2, new PriorityThreadFactory((byte) 0));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Where the weak references to targets of dropped requests are queued. */
    public final ReferenceQueue cachedManager = new ReferenceQueue();

    /** Stops a pending load from reaching the view: results are only shown for the view's tag. */
    public static void cancel(ImageView imageView) {
        clear(imageView);
    }

    /** Cancels the request for a target: a view's pending load is dropped. */
    public void dispatchCancel(Object target) {
        if (target instanceof ImageView) {
            cancelRequest((ImageView) target);
        }
    }

    public static void clear(ImageView imageView) {
        if (imageView != null) {
            imageView.setTag(null);
        }
    }

    public static void load(ImageView target, String url, ImageSource source, Runnable onLoaded) {
        if (target == null) {
            return;
        }
        target.setTag(url);
        Drawable cached = memoryCache.get(url);
        if (cached != null) {
            Drawable.ConstantState state = cached.getConstantState();
            Drawable copy = (state != null) ? state.newDrawable().mutate() : cached;
            target.setImageDrawable(copy);
            return;
        }
        target.setImageDrawable(null);
        executor.execute(new ImageLoadRequest(source, url, target, onLoaded, (byte) 0));
    }

}
