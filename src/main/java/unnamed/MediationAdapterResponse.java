package unnamed;

import org.json.JSONObject;

/**
 * A mediation adapter's response: its adapter class (E), ad source name, id, instance name and
 * instance id (F, G, H, I), the response key (w), the key by ad source instance (p0), and its
 * credentials (v).
 */
public final class MediationAdapterResponse {
    public String E;
    public String F;
    public String G;
    public String H;
    public String I;
    public String w;
    public String p0;
    public JSONObject v = new JSONObject();
}
