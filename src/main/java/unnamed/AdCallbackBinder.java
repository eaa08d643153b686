package unnamed;

/** What an ad request reports to: the ad loaded, or it failed. */
public interface AdCallbackBinder {
    void onLoaded();

    void onFailed(AdLoadError error);
}
