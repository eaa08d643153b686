package unnamed;

import java.util.ArrayDeque;

/**
 * Preloads one format's ads from a queue of configs: {@code current} is the one loading, state 1
 * means loading goes on. No ad network is rebuilt, so a dispatched config loads nothing. Part of
 * the ads stand-in.
 */
public final class AdRequestor {
    public final AdSource source;
    public final Object listener;
    public final AdEventSink eventSink;
    public final ArrayDeque queue = new ArrayDeque();
    public RemoteAdConfig current;
    public int state;

    public AdRequestor(AdSource source, Object listener, AdEventSink eventSink) {
        this.source = source;
        this.listener = listener;
        this.eventSink = eventSink;
    }

    /** Takes the next queued config, if none is loading; it loads nothing, so the slot is freed again. */
    public synchronized void dispatchNext() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        queue.pollFirst();
    }
}
