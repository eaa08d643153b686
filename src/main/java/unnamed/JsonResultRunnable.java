package unnamed;

import org.json.JSONObject;

/** Kind 10: hands a JSON reply (result[0], null when none was read) and its status to the listener. */
public final class JsonResultRunnable implements Runnable {
    public final ResultListener2 listener;
    public final JSONObject[] result;
    public final int status;
    public final byte kind;

    public JsonResultRunnable(ResultListener2 listener, JSONObject[] result, int status, byte kind) {
        this.listener = listener;
        this.result = result;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.deliver(result[0], status);
        }
    }
}
