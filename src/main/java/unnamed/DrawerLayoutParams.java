package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer child's layout, with whether it is peeking out from its edge. */
public final class DrawerLayoutParams extends DrawerLayout.LayoutParams {
    public boolean isPeeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
