/*
 * Contract for deciding whether to intercept a MotionEvent, toggling an intercept lock and
 * handling touches.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchInterceptor {

    boolean interceptTouchEvent(MotionEvent event);

    void setInterceptLocked(boolean locked);

    void onTouchEvent(MotionEvent event);
}
