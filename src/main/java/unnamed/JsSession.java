package unnamed;

/** A session with the JavaScript engine, held while a call is running. */
public interface JsSession {

    void release();
}
