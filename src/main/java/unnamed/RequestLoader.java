/*
 * Holds the thirteen collaborators that an ad load would use, each final and set once by the
 * constructor. The class has no methods and calls none of them.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the ads SDK's ad request loader: it holds what a load would use. No ad service
 * runs here, so nothing is ever loaded through it.
 */
public class RequestLoader {
    /**
     * Carries only the request code, per RequestConfig.
     */
    public final RequestConfig config;
    public final Context context;
    public final RequestCache cache;
    public final ObjectPool pool;
    public final SafeExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final TaskTracker tracker;
    public final Session session;
    public final VersionInfo versionInfo;
    public final SignalBundle signals;
    public final ResponseParser parser;
    public final SwitchHandler switchHandler;
    public final EventReporter reporter;

    /**
     * Every argument is stored as passed, with no null checks, so a missing collaborator only
     * shows when a field is read.
     */
    public RequestLoader(RequestConfig config, Context context, RequestCache cache, ObjectPool pool, SafeExecutor executor,
            ScheduledExecutorService scheduler, TaskTracker tracker, Session session, VersionInfo versionInfo,
            SignalBundle signals, ResponseParser parser, SwitchHandler switchHandler, EventReporter reporter) {
        this.config = config;
        this.context = context;
        this.cache = cache;
        this.pool = pool;
        this.executor = executor;
        this.scheduler = scheduler;
        this.tracker = tracker;
        this.session = session;
        this.versionInfo = versionInfo;
        this.signals = signals;
        this.parser = parser;
        this.switchHandler = switchHandler;
        this.reporter = reporter;
    }
}
