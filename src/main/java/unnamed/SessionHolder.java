package unnamed;

/**
 * Holds a session and its callbacks. Active while the session is running.
 */
public final class SessionHolder implements SessionStatus {
    public final Session session;
    public final SessionCallbacks callbacks;
    public ViewInfo config;

    public SessionHolder(ViewInfo config, Session session, SessionCallbacks callbacks) {
        this.config = config;
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public final boolean isActive() {
        // Checked against the session's state on each call, not stored; only config can be
        // reassigned.
        return this.session.getState().isRunning();
    }

    /** Lets go of the view the session was shown in; the session itself runs on. */
    public final void close() {
        this.config = null;
    }
}
