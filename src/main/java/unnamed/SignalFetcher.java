/*
 * Produces an asynchronous signal result whose path is chosen by experiment flags read on every
 * call. A disabled or killed signal resolves at once to an empty SignalData. One flag selects a
 * plain cache path mapped by CachedSignalMapper. Otherwise the task comes from the shared client
 * or the local cache, is mapped by SignalInfoMapper, is optionally bounded by a timeout, and has
 * exceptions routed to SignalErrorHandler.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalFetcher implements SignalProvider {
    /**
     * Not final, because fetchSignal may create it later when the constructor skipped it.
     */
    public FeatureHolder signalCache;
    public final Context context;
    public final SignalInput signalSource;
    public final ScheduledExecutorService scheduler;
    public final SafeExecutor callbackExecutor;

    public SignalFetcher(Context context, SignalInput signalSource, ScheduledExecutorService scheduler, SafeExecutor callbackExecutor) {
        // The local cache is only needed when the shared client is not used
        ConfigKey sharedClientKey = AdSettingKeys.sharedSignalClientEnabled;
        // When the shared client is enabled, signalCache is created only when first needed.
        if (!((Boolean) Experiments.instance.settings.get(sharedClientKey))) {
            this.signalCache = new FeatureHolder(context, (byte) 28);
        }
        this.context = context;
        this.signalSource = signalSource;
        this.scheduler = scheduler;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final AsyncResult fetchSignal() {
        ConfigKey enabledKey = AdSettingKeys.signalEnabled;
        Experiments experiments = Experiments.instance;
        // This check and the kill switch below return the same empty SignalData, with -1 as its
        // second argument, without touching any cache or client.
        if (!((Boolean) experiments.settings.get(enabledKey))) {
            return RoomQueryHelper.immediate(new SignalData(null, -1, (byte) 0));
        }
        ConfigKey killSwitchKey = AdSettingKeys.signalKillSwitch;
        if (((Boolean) experiments.settings.get(killSwitchKey))) {
            return RoomQueryHelper.immediate(new SignalData(null, -1, (byte) 0));
        }
        ConfigKey errorHandlingKey = AdSettingKeys.signalErrorHandlingEnabled;
        // With this flag off, the result skips both the timeout and the exception handler further
        // down.
        if (!((Boolean) experiments.settings.get(errorHandlingKey))) {
            if (this.signalCache == null) {
                this.signalCache = new FeatureHolder(this.context, (byte) 28);
            }
            Task2 task = this.signalCache.fetchTask();
            return RoomQueryHelper.transform(MetricKey.from(task), CachedSignalMapper.instance, ThreadPools.defaultPool);
        }

        ConfigKey sharedClientKey = AdSettingKeys.sharedSignalClientEnabled;
        Task2 future;
        if (((Boolean) experiments.settings.get(sharedClientKey))) {
            SharedSignalClient.init(this.context, false);
            // The shared task is read under SharedSignalClient.lock after init, so the value taken
            // is the one published under that lock.
            synchronized (SharedSignalClient.lock) {
                future = SharedSignalClient.task;
            }
        } else {
            future = this.signalCache.fetchTask();
        }

        // A missing task gives the empty SignalData rather than a failed result.
        if (future == null) {
            return RoomQueryHelper.immediate(new SignalData(null, -1, (byte) 0));
        }

        AsyncResult transform = RoomQueryHelper.transformAsync(MetricKey.from(future), SignalInfoMapper.instance, ThreadPools.defaultPool);

        ConfigKey timeoutEnabledKey = AdSettingKeys.signalTimeoutEnabled;
        // The timeout in milliseconds is read fresh on each call and enforced on the injected
        // scheduler.
        if (((Boolean) experiments.settings.get(timeoutEnabledKey))) {
            ConfigKey timeoutKey = AdSettingKeys.signalTimeoutMs;
            long timeoutMs = ((Long) experiments.settings.get(timeoutKey)).longValue();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            ScheduledExecutorService scheduler = this.scheduler;
            transform = RoomQueryHelper.withTimeout(transform, timeoutMs, timeUnit, scheduler);
        }

        // Any Exception from mapping or the timeout is handed to SignalErrorHandler, which runs on
        // callbackExecutor.
        return RoomQueryHelper.catching(transform, Exception.class, new SignalErrorHandler(this, (byte) 5), this.callbackExecutor);
    }

    @Override
    public final int getSourceId() {
        return 11;
    }
}
