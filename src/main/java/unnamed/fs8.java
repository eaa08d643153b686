package unnamed;

/** The ads SDK's setting flags used here. */
public final class fs8 {
    private fs8() {
    }

    /** The lowest adapter version that shows interstitials in immersive mode. */
    public static final zr8 o1 = new zr8("gads:interstitial:min_immersive_version", Integer.MAX_VALUE);
    /** Whether key events are reported. */
    public static final zr8 q2 = new zr8("gads:key_events:enabled", Boolean.FALSE);
    /** Whether adapter responses are keyed by their ad source instance. */
    public static final zr8 v4 = new zr8("gads:adapter_response:use_instance_key", Boolean.FALSE);
    /** Whether the first adapter response to arrive is the one selected. */
    public static final zr8 G7 = new zr8("gads:adapter_response:select_first", Boolean.FALSE);
}
