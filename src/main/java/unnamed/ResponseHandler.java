package unnamed;

/** Receives the error of an HTTP request. */
public interface ResponseHandler {
    void handle(ResponseError error);
}
