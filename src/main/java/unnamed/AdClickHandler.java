package unnamed;

/** Handles the click on an ad. */
public interface AdClickHandler {
    void onAdClicked();
}
