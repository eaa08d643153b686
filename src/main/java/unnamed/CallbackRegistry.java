package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The script calls that wait for their answer, each under the id sent with the call. */
public final class CallbackRegistry {

    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final ConcurrentHashMap<String, JsCallback> pending = new ConcurrentHashMap<>();

    private CallbackRegistry() {
    }

    public void register(String id, JsCallback callback) {
        pending.put(id, callback);
    }
}
