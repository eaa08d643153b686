package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in: what the ads SDK's signal collection for one ad request works with: the context, the
 * request's format and size, the adapter makers and the executors. Ads are not rebuilt: no
 * adapter network is present, so its maker makes none.
 */
public final class RtbContext {
    /** The ad request the signals are for: the size of the ad asked for. */
    public static final class Request {
        public final AdSizeParcel adSize;

        public Request(AdSizeParcel adSize) {
            this.adSize = adSize;
        }
    }

    public final Context context;
    public final String signalFormat;
    public final Request adConfig;
    public final IRtbAdapterCreator adapterCreator = name -> null;
    public final AdapterCache adapterCache = new AdapterCache(adapterCreator);
    public final Executor backgroundExecutor;
    public final ScheduledExecutorService scheduler;

    public RtbContext(Context context, String signalFormat, Request adConfig, Executor backgroundExecutor,
            ScheduledExecutorService scheduler) {
        this.context = context;
        this.signalFormat = signalFormat;
        this.adConfig = adConfig;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduler = scheduler;
    }

    public RtbContext(Context context, String signalFormat, Request adConfig) {
        this(context, signalFormat, adConfig, Executors.newSingleThreadExecutor(),
                Executors.newSingleThreadScheduledExecutor());
    }
}
