package unnamed;

import android.view.View;

/** Visibility set for a transition, without the side effects of View.setVisibility (API 29). */
public final class ViewVisibilityHelper {
    private ViewVisibilityHelper() {
    }

    public static void applyVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
