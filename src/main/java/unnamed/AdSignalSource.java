package unnamed;

import android.content.Context;

/** The ads SDK's signal source: the request signals and configuration for a context. */
public final class AdSignalSource {
    public final AdRequestSignals signals;
    public final AdRequestConfiguration configuration;
    public final Context context;

    public AdSignalSource(AdRequestSignals signals, AdRequestConfiguration configuration, Context context) {
        this.signals = signals;
        this.configuration = configuration;
        this.context = context;
    }
}
