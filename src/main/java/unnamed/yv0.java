package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context with the given dialog theme laid over the activity's, for building dialogs in it.
 */
public final class yv0 extends ContextThemeWrapper {

    public yv0(Context base, int themeResId) {
        super(base, themeResId);
    }
}
