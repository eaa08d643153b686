package unnamed;

import android.view.View;

public abstract class ViewBounds {
    /**
     * Sets all four edges in one call without a layout pass.
     */
    public static void setBounds(View v, int l, int t, int r, int b) {
        v.setLeftTopRightBottom(l, t, r, b);
    }
}
