package unnamed;

/** Receives the error of a network request. */
public interface ErrorListener {
    void deliverError(RequestError error);
}
