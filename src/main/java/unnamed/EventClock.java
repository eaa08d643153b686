package unnamed;

/** The wall clock that logged events are stamped with. */
public final class EventClock {
    public final byte kind;

    public EventClock(byte kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
