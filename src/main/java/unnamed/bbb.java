package unnamed;

import android.content.Context;

/** The ads SDK's context module: the application context (E). */
public final class bbb {
    public final Context E;

    public bbb(Context context) {
        this.E = context;
    }
}
