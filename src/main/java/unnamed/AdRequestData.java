package unnamed;

import org.json.JSONObject;

/** An ad request as the ad server takes it: its JSON body. */
public final class AdRequestData {
    public final JSONObject requestJson;

    public AdRequestData(JSONObject requestJson) {
        this.requestJson = requestJson;
    }
}
