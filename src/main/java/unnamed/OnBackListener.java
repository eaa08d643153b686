package unnamed;

/** Handles the back gesture. */
public interface OnBackListener {
    void onBack();
}
