package unnamed;

/**
 * Told what becomes of a full-screen ad (shown, dismissed, a reward earned) and of what it was
 * given when it is let go (dispose; nothing is held unless an implementation says so).
 */
public interface DisposableFlag {
    void onShown();

    void onDismissed();

    void onResult(Size2 reward);

    default void dispose() {
    }
}
