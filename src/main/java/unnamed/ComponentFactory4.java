/*
 * Builds one of two request objects from a fixed set of injected sources. Kind 0 assembles a
 * RequestLoader, and any other kind falls through to buildService, which assembles a
 * RequestService. Both constructors fill the same twelve source fields, but a field holds a
 * different type in each mode, so zzb and buildService must cast each field exactly as the
 * matching constructor filled it. Each call asks every stored source for its value again, and
 * takes the executor from ThreadPools, so nothing is kept between calls.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory4 implements ToolListener {
    /**
     * 0 selects the RequestLoader path in zzb; the second constructor sets 1, which reaches
     * buildService through the default branch.
     */
    public final byte kind;
    public final ToolCallback primary;
    public final ValueSource collectorSource;
    public final ValueSource extraSource;
    public final ValueSource cacheSource;
    public final ValueSource trackerSource;
    public final ValueSource executorSource;
    public final ToolListener statsSource;
    public final ValueSource handlerSource;
    public final ToolCallback secondary;
    public final ValueSource poolSource;
    public final ToolCallback serviceSource;
    public final ValueSource configSource;

    // Constructor para primer caso (kind = 0)
    public ComponentFactory4(FactoryArgs primary, ContextProvider secondary,
            ValueSource arg2, ValueSource arg3, ValueSource arg4,
            ValueSource arg5, ValueSource arg6, VersionInfoProvider serviceSource,
            SignalBundleProvider statsSource, ValueSource arg9, ValueSource arg10,
            ValueSource arg11) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.cacheSource = arg2;
        this.poolSource = arg3;
        this.executorSource = arg4;
        this.trackerSource = arg5;
        this.configSource = arg6;
        // In this mode serviceSource and statsSource hold provider objects, read through
        // getVersionInfo and getSignalBundle rather than zzb.
        this.serviceSource = serviceSource;
        this.statsSource = statsSource;
        this.collectorSource = arg9;
        this.handlerSource = arg10;
        this.extraSource = arg11;
    }

    // Constructor para segundo caso (kind = 1)
    public ComponentFactory4(ToolCallback primary, ValueSource arg2, ValueSource arg3,
            ValueSource arg4, ValueSource arg5, ToolCallback secondary,
            ValueSource arg7, ToolCallback serviceSource, ValueSource collectorSource,
            ValueSource handlerSource, FrameStatsProvider statsSource, ValueSource extraSource) {
        // Here primary must really be a ContextProvider, or the cast at the top of buildService
        // throws ClassCastException.
        this.kind = 1;
        this.primary = primary;
        this.cacheSource = arg2;
        this.poolSource = arg3;
        this.executorSource = arg4;
        this.trackerSource = arg5;
        this.secondary = secondary;
        this.configSource = arg7;
        this.serviceSource = serviceSource;
        this.collectorSource = collectorSource;
        this.handlerSource = handlerSource;
        this.statsSource = statsSource;
        this.extraSource = extraSource;
    }

    @Override
    public final Object zzb() {
        switch (kind) {
            case 0:
                // The config is not produced per call: it is the value field already held by the
                // FactoryArgs passed as primary.
                RequestConfig requestConfig = (RequestConfig) ((FactoryArgs) primary).value;
                Context context = ((ContextProvider) secondary).getContext();
                RequestCache requestCache = (RequestCache) cacheSource.zzb();
                ObjectPool objectPool = (ObjectPool) poolSource.zzb();
                // The executor comes from static shared state, not from a field, and is run
                // through NullChecks.checkNotNull before being handed on.
                SafeExecutor safeExecutor = ThreadPools.sharedExecutor;
                NullChecks.checkNotNull(safeExecutor);
                ScheduledExecutorService executorService = (ScheduledExecutorService) executorSource.zzb();
                TaskTracker taskTracker = (TaskTracker) trackerSource.zzb();
                Session session = (Session) configSource.zzb();
                VersionInfo adkProvider = ((VersionInfoProvider) serviceSource).getVersionInfo();
                SignalBundle adkProvider2 = ((SignalBundleProvider) statsSource).getSignalBundle();
                ResponseParser responseParser = (ResponseParser) collectorSource.zzb();
                SwitchHandler switchHandler = (SwitchHandler) handlerSource.zzb();
                EventReporter eventReporter = (EventReporter) extraSource.zzb();
                // Argument order must match the RequestLoader constructor; the casts above are the
                // only type check on what each source returned.
                return new RequestLoader(requestConfig, context, requestCache, objectPool, safeExecutor, executorService,
                        taskTracker, session, adkProvider, adkProvider2, responseParser, switchHandler, eventReporter);

            // Any kind other than 0 lands here, although only the second constructor sets a value
            // other than 0.
            default:
                return buildService();
        }
    }

    /**
     * Its casts match the field layout the second constructor stores, such as executorSource
     * holding a TimeoutPolicy source and serviceSource a ScheduledExecutorService source.
     */
    public RequestService buildService() {
        Context context = ((ContextProvider) primary).getContext();
        RequestRegistry requestRegistry = (RequestRegistry) cacheSource.zzb();
        ResponseHandler responseHandler = (ResponseHandler) poolSource.zzb();
        TimeoutPolicy timeoutPolicy = (TimeoutPolicy) executorSource.zzb();
        AdapterRegistry adapterRegistry = (AdapterRegistry) trackerSource.zzb();
        Session session = (Session) secondary.zzb();
        ConfigSource configValue = (ConfigSource) configSource.zzb();
        SafeExecutor forAdServing = ThreadPools.sharedExecutor;
        NullChecks.checkNotNull(forAdServing);
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) serviceSource.zzb();
        AdapterResponseCollector adapterResponseCollector = (AdapterResponseCollector) collectorSource.zzb();
        ResultSink resultSink = (ResultSink) handlerSource.zzb();
        // statsSource is read through getFrameStats, so it must be a FrameStatsProvider, which the
        // second constructor's parameter type already ensures.
        FrameStats requestStats = ((FrameStatsProvider) statsSource).getFrameStats();
        ErrorReporter errorReporter = (ErrorReporter) extraSource.zzb();
        return new RequestService(context, requestRegistry, responseHandler, timeoutPolicy, adapterRegistry, session, configValue, forAdServing,
                scheduledExecutor, adapterResponseCollector, resultSink, requestStats, errorReporter);
    }
}
