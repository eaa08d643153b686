package unnamed;

/** Binds a native video ad to its web view, with the ad's configuration. */
public final class NativeVideoBinder {
    public final AdConfig2 adConfig;

    public NativeVideoBinder(AdConfig2 adConfig) {
        this.adConfig = adConfig;
    }
}
