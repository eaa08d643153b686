package unnamed;

import java.util.HashMap;

/** A stored event: its row id ({@code a}), where it goes ({@code b}) and the event ({@code c}). */
public final class PersistedEvent {
    /** An event with its metadata. */
    public static final class Event {
        public final HashMap<String, String> metadata;

        public Event(HashMap<String, String> metadata) {
            this.metadata = metadata;
        }

        /** A builder that starts from this event. */
        public Builder c() {
            return new Builder(new HashMap<>(metadata));
        }
    }

    /** Builds an event: {@code a} adds a metadata entry, {@code b} makes the event. */
    public static final class Builder {
        private final HashMap<String, String> metadata;

        public Builder(HashMap<String, String> metadata) {
            this.metadata = metadata;
        }

        public Builder a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public Event b() {
            return new Event(metadata);
        }
    }

    public final long a;
    public final EventDestination b;
    public final Event c;

    public PersistedEvent(long id, EventDestination destination, Event event) {
        this.a = id;
        this.b = destination;
        this.c = event;
    }
}
