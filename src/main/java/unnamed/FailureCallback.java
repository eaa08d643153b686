package unnamed;

/** Told why a pending operation failed. */
public interface FailureCallback {

    void onFailure(Throwable error);
}
