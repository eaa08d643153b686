package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context that styles what it inflates with the given theme, as dialogs need. */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public ThemeContextWrapper(Context base, int themeRes) {
        super(base, themeRes);
    }
}
