package unnamed;

/** An ad session bound to the ad request it serves. */
public final class SessionBinding {
    public final AdRequest adRequest;
    public final Session session;

    public SessionBinding(AdRequest adRequest, Session session) {
        this.adRequest = adRequest;
        this.session = session;
    }
}
