package unnamed;

/** A parsed JSON value: a JSONObject, a JSONArray, or a string, number, boolean or null. */
public class JsonNode {
    public final Object value;

    public JsonNode(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
