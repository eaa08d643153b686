package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Listener used to handle the way {@link CoordinatorLayout} reacts to changes in hierarchy.
 */
public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Reference to the parent layout
     */
    public final CoordinatorLayout layout;

    /**
     * Creates a hierarchy listener that will be used to handle hierarchy changes of the specified
     * {@link CoordinatorLayout}.
     * 
     * @param layout The layout that this hierarchy listener will be used for.
     */
    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Additions only forward to the listener stored on the layout; the layout itself does
        // nothing here.
        final ViewGroup.OnHierarchyChangeListener userListener = layout.U;
        if (userListener != null) {
            userListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        final CoordinatorLayout coordinatorLayout = layout;
        // Let the layout react to the removed child (event type 2).
        coordinatorLayout.o(2);

        // Read after the layout has reacted, so the listener sees the removal only once the layout
        // has handled it.
        final ViewGroup.OnHierarchyChangeListener userListener = coordinatorLayout.U;
        if (userListener != null) {
            userListener.onChildViewRemoved(parent, child);
        }
    }

}
