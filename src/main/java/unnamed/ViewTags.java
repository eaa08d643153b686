package unnamed;

import android.view.View;

/**
 * Window insets passed through views. The launcher's views keep no insets listeners of their
 * own, so a view hands the insets back as it got them.
 */
public final class ViewTags {

    private ViewTags() {
    }

    /** The insets left after the view applied them to itself. */
    public static ViewInsets applyWindowInsets(View view, ViewInsets insets) {
        return insets;
    }

    /** The insets left after a child of a pager applied them. */
    public static ViewInsets applyChildInsets(View child, ViewInsets insets) {
        return insets;
    }
}
