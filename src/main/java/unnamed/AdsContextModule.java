package unnamed;

import android.content.Context;

/** The ads SDK's context module: the application context (E). */
public final class AdsContextModule {
    public final Context E;

    public AdsContextModule(Context context) {
        this.E = context;
    }
}
