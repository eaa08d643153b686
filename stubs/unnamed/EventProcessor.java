package unnamed;

import android.content.Context;

/**
 * Stand-in: the event reporting SDK's processor of events, as its injected components build it. No
 * event is processed or sent; it only keeps what it is given.
 */
public final class EventProcessor {
    public final Context context;
    public final String appId;
    public final String name;
    public final ConfigHolder config;
    public final EventSink sink;
    public final AdConfig adConfig;
    public final TokenSource tokens;
    public final CounterSource counters;
    public final long startTime;

    public EventProcessor(Context context, String appId, String name, ConfigHolder config, EventSink sink,
            AdConfig adConfig, TokenSource tokens, CounterSource counters, long startTime) {
        this.context = context;
        this.appId = appId;
        this.name = name;
        this.config = config;
        this.sink = sink;
        this.adConfig = adConfig;
        this.tokens = tokens;
        this.counters = counters;
        this.startTime = startTime;
    }
}
