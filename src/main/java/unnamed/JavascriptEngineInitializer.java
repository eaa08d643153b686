/*
 * Builds a RequestSource from the captured dependencies and starts its engine initialization
 * asynchronously. call stores the chained future in engine.engineFuture and returns the engine
 * without waiting for the load to finish.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class JavascriptEngineInitializer implements Callable {
    public final Context context;
    public final Executor executor;
    public final AdRequestInfo requestInfo;
    public final VersionInfo versionInfo;
    public final FeatureHolder featureHolder;
    public final BlobProvider blobProvider;
    public final Session session;
    public final ScriptLoader scriptLoader;
    public final TelemetryClient telemetryClient;
    public final TimeSource timeSource;
    public final SignalCollector signalCollector;

    public JavascriptEngineInitializer(Context context, Executor executor, AdRequestInfo requestInfo,
                                       VersionInfo versionInfo, FeatureHolder featureHolder, BlobProvider blobProvider,
                                       Session session, ScriptLoader scriptLoader, TelemetryClient telemetryClient,
                                       TimeSource timeSource, SignalCollector signalCollector) {
        this.context = context;
        this.executor = executor;
        this.requestInfo = requestInfo;
        this.versionInfo = versionInfo;
        this.featureHolder = featureHolder;
        this.blobProvider = blobProvider;
        this.session = session;
        this.scriptLoader = scriptLoader;
        this.telemetryClient = telemetryClient;
        this.timeSource = timeSource;
        this.signalCollector = signalCollector;
    }

    @Override
    public final Object call() {
        // RequestSource takes its context, executor and other dependencies from this initializer.
        RequestSource engine = new RequestSource(this);
        // engineFuture is assigned inside the engine's monitor, so code that synchronizes on the
        // same engine sees the assignment once it acquires the lock.
        synchronized (engine) {
            // The experiment flag stored under ENGINE_CONFIG supplies the query id that is passed
            // into AppLaunchState.
            String defaultQueryId = (String) Experiments.INSTANCE.flags.get(AdSettingKeys.ENGINE_CONFIG);
            // Loading runs on ThreadPools.BACKGROUND, and EngineReadyFunction transforms the result on
            // the engine's executor. Failures are only logged, on ThreadPools.CALLBACKS.
            FutureLogging.logFailures(engine.engineFuture = RoomQueryHelper.transform(RoomQueryHelper.submit(new AppLaunchState(
                    engine.context,
                    engine.requestInfo,
                    engine.versionInfo,
                    engine.featureHolder,
                    engine.telemetryClient,
                    engine.timeSource,
                    engine.scriptLoader,
                    defaultQueryId
            ), ThreadPools.BACKGROUND), new EngineReadyFunction(engine, (byte) 2), engine.executor),
                    "NativeJavascriptExecutor.initializeEngine", ThreadPools.CALLBACKS);
        }
        // The engine may still be loading at this point; its result and any error arrive only
        // through engineFuture.
        return engine;
    }
}
