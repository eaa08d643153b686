package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class ImageLoader extends PicassoWarmup {

    public static final ImageLoadLogger memoryCache = new ImageLoadLogger((int) (Runtime.getRuntime().maxMemory() / 16L), (byte) 0);
    public static final ThreadPoolExecutor executor = ExecutorFactory.create(2, new PriorityThreadFactory((byte) 0));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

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
        Drawable cached = (Drawable) memoryCache.get(url);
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
