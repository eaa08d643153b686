package unnamed;

/** Told what happens to a shown interstitial. */
public interface InterstitialShowListener {
}
