package unnamed;

/** Told when the user clicks an asset of a custom template ad: the ad and the asset's name. */
public interface CustomClickCallback {
    void onCustomClick(Track ad, String assetName);
}
