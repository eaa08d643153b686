/*
 * Touch listener whose byte type chooses its behaviour. Types 0, 1 and 3 give press feedback: the
 * view shrinks over 90 ms on down and grows back to 1.0 over 140 ms on up or cancel. They return
 * false, so the view still handles its own clicks. Type 2 returns false without animating. Any
 * other type returns true and takes the whole gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemesNewActivity;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final byte type;

    public ScaleTouchListener(byte b) { this.type = b; }

    public ScaleTouchListener(MainActivity main) {
        // Fixes type 2 and keeps no reference to the activity passed in.
        this.type = (byte) 2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        byte b = this.type;
        switch (b) {
            case 0: {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(90L).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
                }
                return false;
            }
            case 1: {
                int action2 = event.getActionMasked();
                if (action2 == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(90L).start();
                } else if (action2 == MotionEvent.ACTION_UP || action2 == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
                }
                return false;
            }
            case 2: {
                boolean isLong = MainActivity.editMode;
                return false;
            }
            case 3: {
                int action3 = event.getActionMasked();
                if (action3 == MotionEvent.ACTION_DOWN) {
                    // This type shrinks a little further, to 0.94, for a stronger press effect.
                    v.animate().scaleX(0.94f).scaleY(0.94f).setDuration(90L).start();
                } else if (action3 == MotionEvent.ACTION_UP || action3 == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
                }
                return false;
            }
            default: {
                int ignored = ThemesNewActivity.selectedIndex;
                // Returning true consumes each event, so the view's own click and long-click
                // handling never runs for these touches.
                return true;
            }
        }
    }
}
