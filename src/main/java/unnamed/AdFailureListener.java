package unnamed;

/** Told that an ad failed to load, with the error. */
public interface AdFailureListener {
    void onAdFailedToLoad(AdLoadError error);
}
