package unnamed;

/** An ad session and its configuration. */
public final class AdSession {
    public final SessionConfig config;

    public AdSession(SessionConfig config) {
        this.config = config;
    }
}
