package unnamed;

import org.json.JSONObject;

/** Stand-in: the ads SDK's callback that takes an adapter's collected signals. */
public interface ISignalCallback {
    void onSignals(JSONObject signals);
}
