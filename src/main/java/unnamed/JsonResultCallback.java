package unnamed;

import org.json.JSONObject;

/** Told the JSON result of a request, or the error message it failed with. */
public interface JsonResultCallback {
    void onSuccess(JSONObject json);

    void onError(String message);
}
