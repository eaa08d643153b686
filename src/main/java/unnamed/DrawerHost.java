package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer layout with lookups by edge, for the file manager's navigation drawer. */
public class DrawerHost extends DrawerLayout {
    /** Set once the content below a peeking drawer has had its touch canceled. */
    public boolean cancelledTouch;

    public DrawerHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drawer child on the given edge (Gravity.LEFT or RIGHT), or null. */
    public View findDrawerView(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) {
                return child;
            }
        }
        return null;
    }

    public void close(View drawer) {
        closeDrawer(drawer);
    }

    public void closeDrawerView(View drawer) {
        closeDrawer(drawer);
    }

    /** Whether drawer is open in the drawer layout that holds it. */
    public static boolean isOpen(View drawer) {
        ViewParent parent = drawer.getParent();
        return parent instanceof DrawerLayout && ((DrawerLayout) parent).isDrawerOpen(drawer);
    }
}
