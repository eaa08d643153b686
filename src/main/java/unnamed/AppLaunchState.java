package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Stand-in: the ads SDK's loading of its JavaScript engine for a request. Ads are not rebuilt, so
 * there is no engine to load: the load fails, and the engine's future carries that failure.
 */
public final class AppLaunchState implements Callable {
    public final Context context;
    public final AdRequestInfo requestInfo;
    public final VersionInfo versionInfo;
    public final FeatureHolder featureHolder;
    public final TelemetryClient telemetryClient;
    public final TimeSource timeSource;
    public final ScriptLoader scriptLoader;
    public final String configId;

    public AppLaunchState(Context context, AdRequestInfo requestInfo, VersionInfo versionInfo, FeatureHolder featureHolder,
                          TelemetryClient telemetryClient, TimeSource timeSource, ScriptLoader scriptLoader, String configId) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.versionInfo = versionInfo;
        this.featureHolder = featureHolder;
        this.telemetryClient = telemetryClient;
        this.timeSource = timeSource;
        this.scriptLoader = scriptLoader;
        this.configId = configId;
    }

    @Override
    public Object call() throws Exception {
        throw new IllegalStateException("The ads JavaScript engine is not available");
    }
}
