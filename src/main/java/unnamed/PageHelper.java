/*
 * Measures the centre of the list's content area along its scroll axis, then compares each
 * attached child's centre against it and returns the nearest child, or null when the list has no
 * children.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Finds the page of a paging list to snap to: the child whose centre is nearest the list's. */
public class PageHelper {
    public View createPageView(RecyclerView2 page) {
        RecyclerView list = page.list;
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        // With no layout manager the list is treated as vertical.
        boolean horizontal = layout != null && layout.canScrollHorizontally();
        // Padding is left out. Example: width 1080 with 40 px padding on each side gives 40 + 500
        // = 540.
        int center = horizontal
                ? list.getPaddingLeft() + (list.getWidth() - list.getPaddingLeft() - list.getPaddingRight()) / 2
                : list.getPaddingTop() + (list.getHeight() - list.getPaddingTop() - list.getPaddingBottom()) / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            // Strict < keeps the first of two equally near children.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
