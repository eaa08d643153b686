package unnamed;

/** Dispatches the events of an ad that an adapter loaded, to its sets of callbacks. */
public final class AdDispatcher {
    public final AdapterAdLoader loader;
    public final AdDispatchSource source;
    public final ClearableSetHolder listeners;
    public final AdCallbackSet callbacks;
    public final AdEventSource events;

    public AdDispatcher(AdapterAdLoader loader, AdDispatchSource source, ClearableSetHolder listeners,
            AdCallbackSet callbacks, AdEventSource events) {
        this.loader = loader;
        this.source = source;
        this.listeners = listeners;
        this.callbacks = callbacks;
        this.events = events;
    }
}
