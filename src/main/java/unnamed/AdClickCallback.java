package unnamed;

/** Told when an ad is clicked. */
public interface AdClickCallback {
    void onAdClicked();
}
