/*
 * A full-screen FrameLayout that consumes every touch reaching it and asks its CustomizePanel to
 * dismiss(true) at each finger lift.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.calroro.computerlauncher2.activity.MainActivity;

/** The customize panel's full-screen layer: a tap outside the panel closes it. */
public final class RootLayout extends FrameLayout {
    public final CustomizePanel owner;

    public RootLayout(CustomizePanel owner, MainActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            owner.dismiss(true);
        }
        // Returning true for the down event keeps the later events coming to this view, so the
        // ACTION_UP arrives here.
        return true;
    }
}
