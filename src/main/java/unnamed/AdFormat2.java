package unnamed;

/** The formats of ads. */
public enum AdFormat2 {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN
}
