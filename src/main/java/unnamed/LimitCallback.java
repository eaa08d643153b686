package unnamed;

/** Told whether a shortcut fitted within the desktop's limit and was added. */
public interface LimitCallback {

    void onResult(boolean added);
}
