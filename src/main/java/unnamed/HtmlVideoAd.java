package unnamed;

/** An HTML video ad: its session, which has the ad's controller once the ad is shown. */
public final class HtmlVideoAd {
    /** The session of the ad. */
    public static final class Session {
        public AdController controller;
    }

    public final Session session = new Session();
}
