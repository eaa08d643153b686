package unnamed;

import android.content.Context;

/** The ads SDK's signal source: the request signals and configuration for a context. */
public final class oga {
    public final o4c signals;
    public final c39 configuration;
    public final Context context;

    public oga(o4c signals, c39 configuration, Context context) {
        this.signals = signals;
        this.configuration = configuration;
        this.context = context;
    }
}
