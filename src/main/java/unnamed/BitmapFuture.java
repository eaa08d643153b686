package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The pending result of an AvatarRequest; target is handed back to Glide to clear. */
public class BitmapFuture {
    public final FutureTarget<Bitmap> target;

    public BitmapFuture(FutureTarget<Bitmap> target) {
        this.target = target;
    }

    public Bitmap get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return target.get(timeout, unit);
    }
}
