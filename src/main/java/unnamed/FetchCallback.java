package unnamed;

/** Told what a fetch gave, or why it failed. */
public interface FetchCallback {
    void onResult(Object result);

    void onFailure(Exception exception);
}
