package unnamed;

/** Holds the listener that an ad reports its events to. Part of the ads stand-in. */
public final class AdListenerHolder {

    public final Object listener;

    public AdListenerHolder(Object listener) {
        this.listener = listener;
    }
}
