package unnamed;

/**
 * What a script call waits for under its id: the call, its session and the result that the
 * answer completes.
 */
public class JsCallback {

    public final JsCall call;
    public final JsSession session;
    public final PromiseResult result;

    public JsCallback(JsCall call, JsSession session, PromiseResult result) {
        this.call = call;
        this.session = session;
        this.result = result;
    }
}
