package unnamed;

/**
 * Told whether an action succeeded.
 */
public interface BooleanCallback {
    void onResult(boolean success);
}
