package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context with the given dialog theme laid over the activity's, for building dialogs in it.
 */
public final class DialogThemeContext extends ContextThemeWrapper {

    public DialogThemeContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
