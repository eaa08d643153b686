package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.home.HomeScreenView;

/** Small follow-up jobs posted to the main thread or run when an animation ends, by kind. */
public final class DispatchRunnable4 implements Runnable {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public DispatchRunnable4(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The permission was granted: go on with the waiting action.
                ((Runnable) arg).run();
                return;
            case 9: {
                // A font download failed.
                Context context = (Context) ((ChooseActionAdapter) target).item;
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                return;
            }
            case 16: {
                // The hovered item has slid into the dragged item's cell; if the hover ended in
                // the meantime, it goes back to its own cell.
                DragController controller = (DragController) target;
                View view = (View) arg;
                if ((Object) controller.hoverView != view) {
                    view.setTranslationX(0.0f);
                    view.setTranslationY(0.0f);
                }
                return;
            }
            case 18: {
                HomeCallback callback = (HomeCallback) target;
                ((HomeScreenView) callback.primary).open((String) arg);
                return;
            }
            case 20:
            case 22: {
                // The item view faded out: restore it for reuse, then run the end action.
                View view = (View) target;
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                ((Runnable) arg).run();
                return;
            }
            case 25:
                ((ViewGroup) target).removeView((View) arg);
                return;
            case 26:
                // The loaded cache finishes its work on the main thread.
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
                return;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
        }
    }
}
