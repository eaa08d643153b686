package unnamed;

/** The ads SDK's setting flags used here. */
public final class AdsSettingFlags {
    private AdsSettingFlags() {
    }

    /** The lowest adapter version that shows interstitials in immersive mode. */
    public static final AdsFlag o1 = new AdsFlag("gads:interstitial:min_immersive_version", Integer.MAX_VALUE);
    /** Whether key events are reported. */
    public static final AdsFlag q2 = new AdsFlag("gads:key_events:enabled", Boolean.FALSE);
    /** Whether adapter responses are keyed by their ad source instance. */
    public static final AdsFlag v4 = new AdsFlag("gads:adapter_response:use_instance_key", Boolean.FALSE);
    /** Whether the first adapter response to arrive is the one selected. */
    public static final AdsFlag G7 = new AdsFlag("gads:adapter_response:select_first", Boolean.FALSE);
}
