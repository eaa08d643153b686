package unnamed;

import org.json.JSONObject;

/** A JSON object, read by key; a missing key or a JSON null gives null. */
public final class JsonMap extends JsonNode {
    public JsonMap(JSONObject object) {
        super(object);
    }

    public JsonNode get(String key) {
        Object child = ((JSONObject) value).opt(key);
        return child == null || child == JSONObject.NULL ? null : JsonNodes.wrap(child);
    }
}
