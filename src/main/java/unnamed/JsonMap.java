package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** A JSON object, read by key; a missing key or a JSON null gives null. */
public final class JsonMap extends JsonNode {
    public JsonMap(JSONObject object) {
        super(object);
    }

    /** An object of these entries, in their order. */
    public JsonMap(Map<String, ? extends JsonNode> entries) {
        super(toObject(entries));
    }

    private static JSONObject toObject(Map<String, ? extends JsonNode> entries) {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, ? extends JsonNode> entry : entries.entrySet()) {
                JsonNode node = entry.getValue();
                object.put(entry.getKey(), node == null || node.value == null ? JSONObject.NULL : node.value);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    public JsonNode get(String key) {
        Object child = ((JSONObject) value).opt(key);
        return child == null || child == JSONObject.NULL ? null : JsonNodes.wrap(child);
    }
}
