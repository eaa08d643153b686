package unnamed;

import org.json.JSONObject;

/** Told how a request ended: its response (text or JSON), or its error. */
public interface ResultListener3 {
    default void onResponse(String response) {
    }

    default void onSuccess(JSONObject json) {
    }

    default void onError(Exception error) {
    }

    default void onError(ThreadInfo error) {
    }

    default void fail(RuntimeException error) {
        onError(error);
    }
}
