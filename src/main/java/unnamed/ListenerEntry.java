package unnamed;

import android.util.SparseBooleanArray;

/**
 * A listener of a ListenerRegistry: once released it gets no more events; the flags of the events
 * it got since the last iteration-finished report are collected in flagsBuilder.
 */
public final class ListenerEntry {
    /** Collects event flags; build returns them and starts again empty. */
    public static final class FlagsBuilder {
        private SparseBooleanArray flags = new SparseBooleanArray();

        public void add(int flag) {
            flags.append(flag, true);
        }

        public SparseBooleans build() {
            SparseBooleans built = new SparseBooleans(flags);
            flags = new SparseBooleanArray();
            return built;
        }
    }

    public final Object listener;
    public FlagsBuilder flagsBuilder = new FlagsBuilder();
    public boolean needsIterationFinishedEvent;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }

    /** Delivers the event with its flag (-1 for none), unless released. */
    public void invoke(int flag, ListenerEvent event) {
        if (!released) {
            if (flag != -1) {
                flagsBuilder.add(flag);
            }
            needsIterationFinishedEvent = true;
            event.invoke(listener);
        }
    }

    /** Reports the collected flags to the callback, once per round of events. */
    public void iterationFinished(IterationFinishedCallback callback) {
        if (!released && needsIterationFinishedEvent) {
            SparseBooleans flags = flagsBuilder.build();
            needsIterationFinishedEvent = false;
            callback.invoke(listener, flags);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerEntry && listener.equals(((ListenerEntry) other).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
