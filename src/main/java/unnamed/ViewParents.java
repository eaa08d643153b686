package unnamed;

import android.view.View;
import android.view.ViewParent;

/** The parent of a view in its tree. */
public final class ViewParents {
    private ViewParents() {
    }

    public static ViewParent parentOf(View view) {
        return view.getParent();
    }

    public static ViewParent getParent(View view) {
        return view.getParent();
    }
}
