package unnamed;

/**
 * Tells whether an item could be added where it was dropped.
 */
public interface ra {
    void onResult(boolean added);
}
