package unnamed;

import org.json.JSONObject;

/** One round of an online match record: its data, such as each seat's points under "values". */
public final class RoundRecord {
    public final JSONObject data;

    public RoundRecord(JSONObject data) {
        this.data = data;
    }
}
