package unnamed;

import java.util.ArrayList;

/** A window's groups of views that follow its insets animations (WindowInsetsTracker). */
public final class WindowHost {
    public final ArrayList groups = new ArrayList();
}
