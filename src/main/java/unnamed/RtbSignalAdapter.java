/*
 * One class serves three roles, chosen by constructor and recorded in kind. Kind 0 is a named
 * entry holding two normalized names. Kind 1 is a signal request that resolves an RTB adapter and
 * feeds its signals into a task. Kind 2 is a playback clock backed by a StandaloneClock that can
 * take on a renderer's media clock. The Object fields mean different things per role, and the
 * clock and signal methods cast them for one role only, so calling them on another kind can fail
 * with a cast or null error.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class RtbSignalAdapter implements PlaybackClock, MediaClock {
    /**
     * Holds the normalized provider name for kind 0, the adapter name for kind 1 and the
     * StandaloneClock for kind 2.
     */
    public final Object state;
    /**
     * Holds the normalized name, which toString returns, for kind 0, the RtbContext for kind 1 and
     * the ClockProvider for kind 2.
     */
    public final Object source;
    /**
     * Holds the media type class for kind 0, the signal list for kind 1 and, for kind 2, the
     * renderer whose clock was attached.
     */
    public Object extras;
    /**
     * Holds the receiver class for kind 0 and the signal data Bundle for kind 1. For kind 2 it
     * holds the attached renderer clock, which stays null until attachMediaClock adopts one.
     */
    public Object mediaClock;
    /**
     * For kind 2, true means getPositionUs reads the standalone clock, and this class sets it only
     * in constructors. Kind 1 stores its list-validity flag here, and collectSignals uses it to
     * choose how signals are loaded.
     */
    public boolean useOwnClock;
    public boolean useRtbSignals;

    // Selects which of the three roles this instance plays (0, 1 or 2).
    public final byte kind;

    public RtbSignalAdapter(String rtbSignalingSdkVersion, String proxyVersion,
            boolean hasValidRtbSignalingSdkVersion, boolean useRtbSignals, Class<?> castMediaType, Class<?> castReceiverClass,
            Class<?>[] castReceiverKindSerializer) {
        kind = 0b00;

        // Lower-cased after trimming, so names differing only in case or surrounding spaces end up
        // equal. An empty result logs and throws NullPointerException.
        this.state = rtbSignalingSdkVersion.trim().toLowerCase();
        if (((String) this.state).length() == 0) {
            AdLogger.logError("providerName is empty.");
            throw null;
        }
        String trimmedName = proxyVersion.trim().toLowerCase();
        this.source = trimmedName;
        if (trimmedName.length() == 0) {
            AdLogger.logError("name is empty.");
            throw null;
        }
        // At least one envelope type is required, and this is checked after both names.
        if (castReceiverKindSerializer.length == 0) {
            AdLogger.logError("envelopeTypes is empty.");
            throw null;
        }

        this.useOwnClock = hasValidRtbSignalingSdkVersion;
        this.useRtbSignals = useRtbSignals;
        this.extras = castMediaType;
        this.mediaClock = castReceiverClass;
        MapBackedSet envelopeTypeSet = new MapBackedSet(new IdentityHashMap<>());

        for (Class<?> element : castReceiverKindSerializer) {
            envelopeTypeSet.add(element);
        }

        Collections.unmodifiableSet(envelopeTypeSet);
    }

    public RtbSignalAdapter(RtbContext rtbContext, String rtbAdInfo, List rtbSignalsList, Bundle extras,
                            boolean hasValidRtbSignalsList, boolean useRtbSignals) {
        kind = 0b01;

        this.source = rtbContext;
        this.state = rtbAdInfo;
        this.extras = rtbSignalsList;
        this.mediaClock = extras;
        this.useOwnClock = hasValidRtbSignalsList;
        this.useRtbSignals = useRtbSignals;
    }

    public RtbSignalAdapter(ClockProvider clock) {
        kind = 0b10;

        this.source = clock;
        StandaloneClock standaloneClock = new StandaloneClock();
        standaloneClock.playbackParameters = PlaybackParameters.DEFAULT;
        this.state = standaloneClock;
        useOwnClock = true;
    }

    @Override
    public long getPositionUs() {
        if (useOwnClock) {
            return ((StandaloneClock) state).getPositionUs();
        } else {
            return ((MediaClock) mediaClock).getPositionUs();
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock mediaClock = (MediaClock) this.mediaClock;
        // With a renderer clock attached, the parameters it actually accepted are read back and
        // mirrored into the standalone clock, so both hold the same values.
        if (mediaClock != null) {
            mediaClock.setPlaybackParameters(playbackParameters);
            playbackParameters = ((MediaClock) this.mediaClock).getPlaybackParameters();
        }
        ((StandaloneClock) this.state).setPlaybackParameters(playbackParameters);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        MediaClock mediaClock = (MediaClock) this.mediaClock;
        // An attached renderer clock takes precedence over the parameters stored in the standalone
        // clock.
        return mediaClock != null
                ? mediaClock.getPlaybackParameters()
                : ((StandaloneClock) this.state).playbackParameters;
    }

    @Override
    public boolean isEnded() {
        if (useOwnClock) {
            return false;
        } else {
            MediaClock mediaClock = (MediaClock) this.mediaClock;
            // Calling getClass() throws NullPointerException here when no renderer clock is
            // attached.
            mediaClock.getClass();
            return mediaClock.isEnded();
        }
    }

    public void attachMediaClock(MediaRenderer renderer) {
        try {
            MediaClock rendererMediaClock = renderer.getMediaClock();
            if (rendererMediaClock != null) {
                MediaClock currentMediaClock = (MediaClock) this.mediaClock;
                // Re-attaching the clock already held does nothing, while a different clock
                // arriving when one is held throws ExoPlaybackException.
                if (rendererMediaClock != currentMediaClock) {
                    if (currentMediaClock != null) {
                        throw new ExoPlaybackException(
                                2,
                                new IllegalStateException("Multiple renderer media clocks enabled."),
                                1000);
                    }
                    this.mediaClock = rendererMediaClock;
                    this.extras = renderer;
                    // The new clock receives the standalone clock's current parameters, so the
                    // playback parameters carry over.
                    PlaybackParameters playbackParameters = ((StandaloneClock) this.state).playbackParameters;
                    ((RendererClock) rendererMediaClock).setPlaybackParameters(playbackParameters);
                }
            }
        } catch (Throwable missedGlobal) {
            // Rethrows anything caught, checked or not, without a throws clause.
            throw sneakyThrow(missedGlobal);
        }
    }


    @Override
    public String toString() {
        // Only kind 0 has its own string: its normalized name.
        switch (this.kind) {
            case 0b00:
                return (String) this.source;
            default:
                return super.toString();
        }
    }

    /**
     * Kind 1 only. It resolves an adapter for the stored name, then either reports the failure in
     * the returned task or starts signal collection. The task is returned on every path that does
     * not throw.
     */
    @Override
    public AdsListenableFuture collectSignals() {
        String name = (String) this.state;
        RtbContext rtbContext = (RtbContext) this.source;
        List rtbSignalList = (List) this.extras;
        Bundle rtbSignalData = (Bundle) this.mediaClock;
        // In kind 1 this holds the list's validity: true loads signals from the adapter, and false
        // answers at once with the collector's current payload.
        boolean useOwnClock = this.useOwnClock;
        boolean useRtbSignals = this.useRtbSignals;
        BaseTaskSubclass task = new BaseTaskSubclass();

        RtbAdapter rtbAdapter;

        label:
        {
            // Determine which adapter should be used - one from the cache or a newly created one.
            if (useRtbSignals) {
                Experiments experiments = Experiments.instance;
                // With RTB signals on and the cache not bypassed, a fresh adapter is created and
                // cached under the name, and then the cache is read. If creation fails, an adapter
                // cached earlier under the same name is still used.
                if (!((Boolean) experiments.flags.get(AdSettingKeys.BYPASS_ADAPTER_CACHE))
                        .booleanValue()) {
                    AdapterCache adapterCache = rtbContext.adapterCache;

                    try {
                        // Create a new adapter and cache it under its name.
                        RtbAdapter createdAdapter = adapterCache.creator.createAdapter(name);
                        // ConcurrentHashMap rejects null values, so a null from the creator throws
                        // NullPointerException here; only RemoteException is caught.
                        adapterCache.adapters.put(name, createdAdapter);
                    } catch (RemoteException e) {
                        Logger2.logError("Couldn't create RTB adapter : ", e);
                    }
                    ConcurrentHashMap concurrentHashMap = adapterCache.adapters;
                    if (concurrentHashMap.containsKey(name)) {
                        rtbAdapter = (RtbAdapter) concurrentHashMap.get(name);
                    } else {
                        rtbAdapter = null;
                    }
                    break label;
                }
            }
            try {
                IRtbAdapterCreator adapterCreator = rtbContext.adapterCreator;
                // Uncached path: each call creates a new adapter, and a RemoteException leaves it
                // null.
                rtbAdapter = adapterCreator.createAdapter(name);
            } catch (RemoteException remoteException2) {
                Logger2.logError("Couldn't create RTB adapter : ", remoteException2);
                rtbAdapter = null;
            }
        }

        if (rtbAdapter == null) {
            ConfigKey configKey = AdSettingKeys.REPORT_ADAPTER_FAILURE;
            Experiments experiments = Experiments.instance;
            // With failure reporting off, a null adapter throws NullPointerException; with it on,
            // the task completes with a JSON error object.
            if (!((Boolean) experiments.flags.get(configKey))
                    .booleanValue()) {
                throw null;
            }
            int initMarker = SignalCollector.initMarker;
            synchronized (SignalCollector.class) {
                var object = new JSONObject();
                // The object holds the name and signal_error, plus signal_error_code 1 when that
                // flag is on. If a put throws JSONException, this branch sets no result.
                try {
                    object.put("name", name);
                    object.put("signal_error", "Adapter failed to instantiate");
                    ConfigKey configKey2 = AdSettingKeys.INCLUDE_SIGNAL_ERROR_CODE;
                    if (((Boolean) experiments.flags.get(configKey2))
                            .booleanValue()) {
                        object.put("signal_error_code", 1);
                    }
                    task.setResult(object);
                } catch (JSONException unused) {

                }
            }
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The start is timestamped with elapsedRealtime, which keeps counting across
            // wall-clock changes.
            SignalCollector signalCollector =
                    new SignalCollector(
                            name,
                            rtbAdapter,
                            task,
                            elapsedRealtime
                    );
            ConfigKey configKey3 = AdSettingKeys.ENABLE_SIGNAL_TIMEOUT;
            Experiments experiments = Experiments.instance;
            if (((Boolean) experiments.flags.get(configKey3))
                    .booleanValue()) {
                ScheduledExecutorService scheduledExecutorService = rtbContext.scheduler;
                SignalTimeout signalTimeout =
                        new SignalTimeout(
                                signalCollector, (byte) 0
                        );
                ConfigKey configKey1 = AdSettingKeys.SIGNAL_TIMEOUT_MS;
                // Runs SignalTimeout on the context's scheduler after SIGNAL_TIMEOUT_MS
                // milliseconds.
                scheduledExecutorService.schedule(
                        signalTimeout, ((Long) experiments.flags.get(configKey1))
                                .longValue(),
                        TimeUnit.MILLISECONDS
                );
            }
            if (useOwnClock) {
                ConfigKey configKey2 = AdSettingKeys.LOAD_SIGNALS_ASYNC;
                // Async loading hands everything to AsyncSignalTask on the background executor and
                // returns the task before any signals arrive.
                if (((Boolean) experiments.flags.get(configKey2)).booleanValue()) {
                    rtbContext.backgroundExecutor.execute(
                            new AsyncSignalTask(
                                    rtbContext, rtbAdapter, rtbSignalData, rtbSignalList, signalCollector, task
                            )
                    );
                    return task;
                }
                Context context = rtbContext.context;
                AdContext adContext = new AdContext(context);
                // On the synchronous path the first Bundle in the list is the config, so the list
                // must not be empty.
                Bundle rtbSignalConfigs = (Bundle) rtbSignalList.get(0);

                rtbAdapter.loadSignals(adContext, rtbContext.signalFormat, rtbSignalData,
                        rtbSignalConfigs, rtbContext.adConfig.adSize, signalCollector);
            } else {
                // Checking and setting finished under the collector's lock keeps the test and the
                // delivery together, so a collector already finished is not answered again.
                synchronized (signalCollector) {
                    if (!signalCollector.finished) {
                        try {
                            ConfigKey configKey4 = AdSettingKeys.INCLUDE_SIGNAL_ERROR_CODE;
                            if (((Boolean) experiments.flags.get(configKey4))
                                    .booleanValue()) {
                                signalCollector.payload.put("signal_error_code", 0);
                            }
                        } catch (JSONException unused2) {
                        }
                        ISignalCallback rtbSignalCallback = signalCollector.listener;
                        rtbSignalCallback.onSignals(signalCollector.payload);
                        signalCollector.finished = true;
                    }
                }
            }
        }
        return task;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The unchecked cast lets the compiler treat T as unchecked at call sites. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) th;
    }
}
