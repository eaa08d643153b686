package unnamed;

/** A button row's session, reporting to the row's session callback. */
public final class SessionAdapter implements Session {
    public final SessionCallback callback;

    public SessionAdapter(SessionCallback callback) {
        this.callback = callback;
    }
}
