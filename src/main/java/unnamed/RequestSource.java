package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The script engine an ad request runs in: what it was initialised with, the future of its
 * initialisation, and the request context that loads through it use.
 */
public class RequestSource {
    public final Context context;
    public final Executor executor;
    public final AdRequestInfo requestInfo;
    public final VersionInfo versionInfo;
    public final FeatureHolder featureHolder;
    public final ScriptLoader scriptLoader;
    public final TelemetryClient telemetryClient;
    public final TimeSource timeSource;
    public Object engineFuture;
    public RequestContext requestContext;

    public RequestSource(JavascriptEngineInitializer initializer) {
        this.context = initializer.context;
        this.executor = initializer.executor;
        this.requestInfo = initializer.requestInfo;
        this.versionInfo = initializer.versionInfo;
        this.featureHolder = initializer.featureHolder;
        this.scriptLoader = initializer.scriptLoader;
        this.telemetryClient = initializer.telemetryClient;
        this.timeSource = initializer.timeSource;
    }

    public RequestContext getContext() {
        return requestContext;
    }
}
