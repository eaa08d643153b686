package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event sent to the publisher's web view: its type, the native object it is about and an
 * optional error.
 */
public class WebViewEvent {

    public final String type;
    public long objectId;
    public String error;

    public WebViewEvent(String type) {
        this.type = type;
    }

    public String serialize() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventCategory", type);
            json.put("objectId", objectId);
            if (error != null) {
                json.put("error", error);
            }
        } catch (JSONException e) {
            // The keys are fixed strings and the values plain, so put never throws here.
        }
        return json.toString();
    }
}
