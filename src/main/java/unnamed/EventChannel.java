package unnamed;

/** A named channel that listeners register on. */
public final class EventChannel {

    public final String name;

    public EventChannel(String name) {
        this.name = name;
    }
}
