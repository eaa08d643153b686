package unnamed;

import android.content.Context;

/**
 * Stand-in: the event reporting SDK's tracker of events, as its injected components build it. No
 * event is tracked or sent; it only keeps what it is given.
 */
public final class EventTracker {
    public final MetricSource metrics;
    public final VersionInfo version;
    public final String appId;
    public final String name;
    public final Context context;
    public final Object key;
    public final KeyHolder keys;
    public final ModelSource model;
    public final LoggerHolder logger;

    public EventTracker(MetricSource metrics, VersionInfo version, String appId, String name, Context context,
            Object key, KeyHolder keys, ModelSource model, LoggerHolder logger) {
        this.metrics = metrics;
        this.version = version;
        this.appId = appId;
        this.name = name;
        this.context = context;
        this.key = key;
        this.keys = keys;
        this.model = model;
        this.logger = logger;
    }
}
