package unnamed;

import android.content.Context;

/** Wraps a context to hand it to a mediation adapter. */
public final class jj4 {
    public final Context context;

    public jj4(Context context) {
        this.context = context;
    }
}
