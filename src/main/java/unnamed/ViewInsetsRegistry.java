package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * The views whose window insets the launcher leaves as they are dispatched (value TRUE), held
 * weakly so that a view that goes away leaves the registry.
 */
public final class ViewInsetsRegistry {
    public static final WeakHashMap<View, Boolean> ignoredViews = new WeakHashMap<>();

    private ViewInsetsRegistry() {
    }
}
