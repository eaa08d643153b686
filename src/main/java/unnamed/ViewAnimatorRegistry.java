package unnamed;

import java.util.WeakHashMap;

/** The animators running on each view, kept only while the view lives. */
public final class ViewAnimatorRegistry {
    public static final WeakHashMap animators = new WeakHashMap();

    private ViewAnimatorRegistry() {
    }
}
