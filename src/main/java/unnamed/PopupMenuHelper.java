package unnamed;

import android.content.Context;

/** A popup menu and the context it shows in. */
public final class PopupMenuHelper {
    public final Context context;

    public PopupMenuHelper(Context context) {
        this.context = context;
    }
}
