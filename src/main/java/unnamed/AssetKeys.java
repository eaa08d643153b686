package unnamed;

/** The names of a native ad's asset views. */
public final class AssetKeys {
    /** The assets whose views count a tap as a click on the ad, in the order they are tried. */
    public static final ImmutableStrings CLICKABLE = new ImmutableStrings(
            "headline", "body", "call_to_action", "icon", "image", "media_view", "advertiser", "store", "price", "rating");

    private AssetKeys() {
    }
}
