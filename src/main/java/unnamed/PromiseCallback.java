package unnamed;

/** Called with the JavaScript engine once it is ready. */
public interface PromiseCallback {

    void callJs(Object engine);
}
