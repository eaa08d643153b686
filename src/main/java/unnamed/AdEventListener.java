package unnamed;

/** Told of a mediated ad's events, each with the ad it belongs to. */
public interface AdEventListener {
    void onClicked(AdContext ad);

    void onOpened(AdContext ad);

    void onLoaded(AdContext ad);

    void onFailedToLoad(AdContext ad, int errorCode);

    void onImpression(AdContext ad);

    void onClosed(AdContext ad);

    void onLeftApplication(AdContext ad);

    void onSizeReported(AdContext ad, Size2 size);

    void onVisible(AdContext ad);
}
