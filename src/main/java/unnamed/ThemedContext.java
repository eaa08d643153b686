package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context with a theme of its own, for dialogs styled apart from their activity. */
public final class ThemedContext extends ContextThemeWrapper {

    public ThemedContext(Context base, int themeRes) {
        super(base, themeRes);
    }
}
