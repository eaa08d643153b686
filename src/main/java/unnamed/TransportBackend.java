package unnamed;

/**
 * What transports hand their events to. No event service runs in this build: a backend keeps
 * nothing and sends nothing.
 */
public interface TransportBackend {
}
