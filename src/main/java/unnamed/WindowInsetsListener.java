package unnamed;

import java.util.List;

/**
 * Follows the window insets animations of a view: onViewAdded when one starts, onTransitionChange
 * to adjust its bounds, onApplyWindowInsets for each frame, onViewRemoved when it ends. The mode
 * says whether children are told too (0 stops the dispatch here).
 */
public abstract class WindowInsetsListener {

    public final int dispatchMode;

    public WindowInsetsListener(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public void onViewAdded(InsetsAnimation animation) {
    }

    public ComputeHolder onTransitionChange(InsetsAnimation animation, ComputeHolder bounds) {
        return bounds;
    }

    public abstract WindowInsetsCompat onApplyWindowInsets(WindowInsetsCompat insets, List running);

    public void onViewRemoved(InsetsAnimation animation) {
    }
}
