package unnamed;

/** Told when an ad could not be loaded. Part of the ads stand-in. */
public interface AdLoadFailureListener {

    void onAdFailedToLoad(AdLoadError error);
}
