package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views of an inflated layout. */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    /** The view with the id among the root's children, searched one level at a time; or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
