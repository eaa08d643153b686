package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Tells the insets listeners in a view tree that an insets animation ended. A view takes part
 * by holding its WindowInsetsListener as its tag.
 */
public final class InsetsAnimationDispatcher {

    private InsetsAnimationDispatcher() {
    }

    /** Parents hear of the end before their children. */
    public static void dispatchOnEnd(View view, InsetsAnimation animation) {
        Object listener = view.getTag();
        if (listener instanceof WindowInsetsListener) {
            ((WindowInsetsListener) listener).onViewRemoved(animation);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchOnEnd(group.getChildAt(i), animation);
            }
        }
    }
}
