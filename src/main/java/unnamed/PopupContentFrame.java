/*
 * A content frame that offers key events to its popup delegate before normal dispatch, and closes
 * the delegate's panel 0 when a press lands outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class PopupContentFrame extends ContentFrameLayout {

    public final PopupDelegate popup;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.popup.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public PopupContentFrame(PopupDelegate popup, ThemeContextWrapper context) {
        super(context);
        this.popup = popup;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN; the 5-pixel slack means a press at x = -3 still counts as
        // inside, while x = -6 closes the panel and the event is consumed.
        if (event.getAction() == 0) {
            int xPos = (int) event.getX();
            int yPos = (int) event.getY();
            // a touch outside the frame closes the panel
            if (xPos < -5 || yPos < -5 || xPos > (this.getWidth() + 5) || yPos > (this.getHeight() + 5)) {
                PopupDelegate popup = this.popup;
                popup.closePanel(popup.getPanelState(0), true);
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        this.setBackgroundDrawable(DrawableLoader.getDrawable(this.getContext(), resId));
    }
}
