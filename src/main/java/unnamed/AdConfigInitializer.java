/*
 * Holds the ad interval bounds and the collaborators that init fills in. Both intervals read -1
 * until init copies MIN_INTERVAL_MS and MAX_INTERVAL_MS from the shared Experiments values. init
 * takes effect at most once per instance.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdConfigInitializer {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);

    public SafeExecutor listener;
    public Context appContext;
    public StatusReporter eventLogger;
    public long minIntervalMs;
    public long maxIntervalMs;

    public AdConfigInitializer() {
        // -1 marks an interval as not yet loaded, which is all it can read before init runs.
        this.minIntervalMs = -1L;
        this.maxIntervalMs = -1L;
    }

    public final void init(SafeExecutor securityManagerProxy, StatusReporter reporter, Context context) {
        // Execute only once
        if (this.initialized.getAndSet(true)) {
            return;
        }
        this.listener = securityManagerProxy;
        this.eventLogger = reporter;

        // Load initial values from experiments
        ConfigKey minKey = AdSettingKeys.MIN_INTERVAL_MS;
        Experiments experiments = Experiments.INSTANCE;
        // The value is cast to Long and unboxed, so a missing key throws NullPointerException
        // after the flag is already set.
        long minValue = (Long) experiments.values.get(minKey);
        this.minIntervalMs = minValue;

        ConfigKey maxKey = AdSettingKeys.MAX_INTERVAL_MS;
        long maxValue = (Long) experiments.values.get(maxKey);
        this.maxIntervalMs = maxValue;

        this.appContext = context;
    }
}
