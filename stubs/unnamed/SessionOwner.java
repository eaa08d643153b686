package unnamed;

/** Stand-in: the measurement service's holder of its session processor. */
public final class SessionOwner {
    public final SessionProcessor processor;

    public SessionOwner(SessionProcessor processor) {
        this.processor = processor;
    }
}
