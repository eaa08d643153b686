package unnamed;

/** Told when the emoji font has loaded, with its metadata, or why it failed. */
public interface LoaderCallback {
    void onLoaded(ButtonRow metadata);

    void onFailed(Throwable error);
}
