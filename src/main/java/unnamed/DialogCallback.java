package unnamed;

/** Told when the user dismissed a prompt dialog. */
public interface DialogCallback {
    void onDismissed();
}
