package unnamed;

/**
 * Callback for a desktop step that finished without a result to hand on.
 */
public interface DoneCallback {
    void onOk();
}
