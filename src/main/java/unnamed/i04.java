package unnamed;

/** Handles the back gesture. */
public interface i04 {
    void onBack();
}
