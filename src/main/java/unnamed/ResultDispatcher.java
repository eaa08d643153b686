package unnamed;

/** Told the outcome of an ad request stage: its value, or the error it failed with. */
public interface ResultDispatcher {

    void onResult(ErrorHolder stage, Object value, Throwable error);
}
