package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fetched remote config: its values, the personalization choices and rollouts that came with
 * them, and when it was fetched.
 */
public class ConfigPayload {
    public JSONObject configs = new JSONObject();
    public JSONObject values = configs;
    public JSONObject personalization = new JSONObject();
    public JSONArray rollouts = new JSONArray();
    public long fetchTime;
}
