package unnamed;

/**
 * Tells whether an item could be added where it was dropped.
 */
public interface DropAddResultListener {
    void onResult(boolean added);
}
