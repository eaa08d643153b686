/*
 * Shows a short toast with the done message when success is true and the failed message otherwise,
 * using the stored context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/** Tells, on the main thread, whether the wallpaper maker's picture became the wallpaper. */
public final class BitmapResultTask implements Runnable {

    public final byte kind;
    public final BitmapView view;
    public final Context context;
    /**
     * Fixed when the task is made, so the toast reports the outcome known at that moment.
     */
    public final boolean success;

    public BitmapResultTask(byte kind, BitmapView view, Context context, boolean success) {
        this.kind = kind;
        this.view = view;
        this.context = context;
        this.success = success;
    }

    @Override
    public final void run() {
        Toast.makeText(context, success ? R.string.ap_wallpaper_maker_set_done
                : R.string.ap_wallpaper_maker_set_failed, Toast.LENGTH_SHORT).show();
    }
}
