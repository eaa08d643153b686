package unnamed;

/** The outcome of a rewarded-ad load: holder keeps the ad that loaded (none, as no ad loads). */
public final class AdLoadResult {

    /** The loaded ad, if any. */
    public static final class Holder {
        public Object ad;
    }

    public final Holder holder = new Holder();
}
