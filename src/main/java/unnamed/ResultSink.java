package unnamed;

/** Receives the result of an ad request. */
public interface ResultSink {
    void onResult(ResultHolder3 result);
}
