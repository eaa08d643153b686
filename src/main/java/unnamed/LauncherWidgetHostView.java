package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The view that hosts a system app widget on the desktop. While interaction is off, touches stay
 * with this view, so that the desktop can move or resize the widget.
 */
public final class LauncherWidgetHostView extends AppWidgetHostView {
    /** One background thread inflates the remote views of every hosted widget. */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public MainActivity activity;
    public boolean interactionEnabled = true;

    public LauncherWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !interactionEnabled && activity != null && (activity.isDragging || activity.panelEditMode)
                || super.onInterceptTouchEvent(ev);
    }
}
