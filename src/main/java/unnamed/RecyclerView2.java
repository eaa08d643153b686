/*
 * Wraps a RecyclerView for layout code. The instance reads paddings and children straight from the
 * list, but caches its height and width, which a layout-change listener refreshes. The static
 * methods take any child view and give its edges, including the space item decorations add. They
 * ask the layout manager of the RecyclerView holding the child, or fall back to the view's own
 * edges.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list as its layout sees it: its size and paddings as of its last layout, and its children;
 * and the decorated edges and layout position of any child of a list.
 */
public class RecyclerView2 {
    public final RecyclerView list;
    public int height;
    public int layoutWidth;

    public RecyclerView2(RecyclerView list) {
        this.list = list;
        // These are read at once, so they are 0 if the list has not been laid out yet.
        height = list.getHeight();
        layoutWidth = list.getWidth();
        list.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // The new bounds give the size: left 0, top 0, right 1080, bottom 1920 store width
            // 1080 and height 1920.
            height = b - t;
            layoutWidth = r - l;
        });
    }

    public int getTopPadding() {
        return list.getPaddingTop();
    }

    public int getBottomPadding() {
        return list.getPaddingBottom();
    }

    public int leftPadding() {
        return list.getPaddingLeft();
    }

    public int rightPadding() {
        return list.getPaddingRight();
    }

    public View getChild(int index) {
        return list.getChildAt(index);
    }

    public View childAt(int index) {
        return list.getChildAt(index);
    }

    private static RecyclerView.LayoutManager managerOf(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        // A detached child has a null parent, which yields null here and so the plain view edges
        // below.
        return parent instanceof RecyclerView ? ((RecyclerView) parent).getLayoutManager() : null;
    }

    /**
     * Decorated edges include the insets that item decorations add around the child.
     */
    public static int decoratedTop(View child) {
        RecyclerView.LayoutManager manager = managerOf(child);
        return manager != null ? manager.getDecoratedTop(child) : child.getTop();
    }

    public static int decoratedBottom(View child) {
        RecyclerView.LayoutManager manager = managerOf(child);
        return manager != null ? manager.getDecoratedBottom(child) : child.getBottom();
    }

    public static int decoratedLeft(View child) {
        RecyclerView.LayoutManager manager = managerOf(child);
        return manager != null ? manager.getDecoratedLeft(child) : child.getLeft();
    }

    public static int decoratedRight(View child) {
        RecyclerView.LayoutManager manager = managerOf(child);
        return manager != null ? manager.getDecoratedRight(child) : child.getRight();
    }

    /** The child's adapter position as of the last layout. */
    public static int getPosition(View child) {
        // Throws ClassCastException if the child's layout params are not a RecyclerView's. The
        // position comes from the last layout pass, so it can lag adapter changes not yet laid
        // out.
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }
}
