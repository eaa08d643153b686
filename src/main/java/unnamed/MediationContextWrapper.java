package unnamed;

import android.content.Context;

/** Wraps a context to hand it to a mediation adapter. */
public final class MediationContextWrapper {
    public final Context context;

    public MediationContextWrapper(Context context) {
        this.context = context;
    }
}
