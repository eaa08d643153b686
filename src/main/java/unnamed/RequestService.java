/*
 * Keeps the thirteen collaborators that serving an ad request would use, each in a final field
 * assigned once by the constructor. The class has no methods of its own and calls none of them, so
 * every behaviour lies in whatever later reads these fields.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the ads SDK's ad request service: it holds what serving a request would use. No ad
 * service runs here, so no request is ever served through it.
 */
public class RequestService {
    public final Context context;
    /**
     * RequestRegistry declares no members, so this field only keeps a reference.
     */
    public final RequestRegistry registry;
    public final ResponseHandler responseHandler;
    public final TimeoutPolicy timeoutPolicy;
    public final AdapterRegistry adapterRegistry;
    public final Session session;
    public final ConfigSource config;
    public final SafeExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final AdapterResponseCollector collector;
    public final ResultSink resultSink;
    public final FrameStats stats;
    public final ErrorReporter errorReporter;

    /**
     * Arguments are stored exactly as passed, without null checks or copies of their own.
     */
    public RequestService(Context context, RequestRegistry registry, ResponseHandler responseHandler,
            TimeoutPolicy timeoutPolicy, AdapterRegistry adapterRegistry, Session session, ConfigSource config,
            SafeExecutor executor, ScheduledExecutorService scheduler, AdapterResponseCollector collector,
            ResultSink resultSink, FrameStats stats, ErrorReporter errorReporter) {
        this.context = context;
        this.registry = registry;
        this.responseHandler = responseHandler;
        this.timeoutPolicy = timeoutPolicy;
        this.adapterRegistry = adapterRegistry;
        this.session = session;
        this.config = config;
        this.executor = executor;
        this.scheduler = scheduler;
        this.collector = collector;
        this.resultSink = resultSink;
        this.stats = stats;
        this.errorReporter = errorReporter;
    }
}
