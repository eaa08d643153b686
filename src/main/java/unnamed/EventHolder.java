package unnamed;

/** Holds the service whose dispatcher runs a provider's refreshes. */
public final class EventHolder {

    /** The service and its dispatcher. */
    public static final class Service {
        public final ProviderFactory2 dispatcher;

        public Service(ProviderFactory2 dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public final Service service;

    public EventHolder(Service service) {
        this.service = service;
    }
}
