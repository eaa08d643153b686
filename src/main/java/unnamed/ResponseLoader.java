package unnamed;

/** Loads the response of a request as a future. */
public interface ResponseLoader {
    Object load(ResponseSource source);
}
