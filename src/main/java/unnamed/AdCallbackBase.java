package unnamed;

/** Told how loading a full-screen ad ended: loaded, or failed with the error. */
public abstract class AdCallbackBase {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(MediaInfo error);
}
