package unnamed;

/** The pending result of a JavaScript call. */
public interface PromiseResult {

    void fail(Exception error);
}
