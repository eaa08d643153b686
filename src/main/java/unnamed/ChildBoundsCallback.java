package unnamed;

import android.view.View;

/** Where a list's children and its visible area lie along the list's axis. */
public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getScrollOffset();

    int getScrollRemaining();

    int getChildTop(View child);

    int getBottomMarginOffset(View child);
}
