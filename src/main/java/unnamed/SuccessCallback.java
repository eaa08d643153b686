package unnamed;

/** Told the value that a pending operation succeeded with. */
public interface SuccessCallback {

    void onSuccess(Object value);
}
