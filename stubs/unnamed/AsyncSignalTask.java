package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Stand-in: the ads SDK's background run of one adapter's signal load: it asks the adapter for its
 * signals with the request's first signal configuration.
 */
public final class AsyncSignalTask implements Runnable {
    public final RtbContext rtbContext;
    public final RtbAdapter adapter;
    public final Bundle serverData;
    public final List configs;
    public final SignalCollector collector;
    public final BaseTaskSubclass task;

    public AsyncSignalTask(RtbContext rtbContext, RtbAdapter adapter, Bundle serverData, List configs,
            SignalCollector collector, BaseTaskSubclass task) {
        this.rtbContext = rtbContext;
        this.adapter = adapter;
        this.serverData = serverData;
        this.configs = configs;
        this.collector = collector;
        this.task = task;
    }

    @Override
    public void run() {
        adapter.loadSignals(new AdContext(rtbContext.context), rtbContext.signalFormat, serverData,
                (Bundle) configs.get(0), rtbContext.adConfig.adSize, collector);
    }
}
