package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Views of JSON nodes as objects, arrays and primitives, and number reading. */
public final class JsonNodes {
    private JsonNodes() {
    }

    public static JsonNode wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonNode(value);
        }
        return new JsonValue(value);
    }

    /** The node as an object; anything else is an error. */
    public static JsonMap asMap(JsonNode node) {
        if (node instanceof JsonMap) {
            return (JsonMap) node;
        }
        throw new IllegalArgumentException("Element " + node + " is not a JsonObject");
    }

    /** The node's elements; a node that is no array is an error. */
    public static List asArray(JsonNode node) {
        if (!(node.value instanceof JSONArray)) {
            throw new IllegalArgumentException("Element " + node + " is not a JsonArray");
        }
        JSONArray array = (JSONArray) node.value;
        ArrayList<JsonNode> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            items.add(item == null || item == JSONObject.NULL ? new JsonValue(null) : wrap(item));
        }
        return items;
    }

    public static JsonValue asPrimitive(JsonNode node) {
        if (node instanceof JsonValue) {
            return (JsonValue) node;
        }
        throw new IllegalArgumentException("Element " + node + " is not a JsonPrimitive");
    }

    /** The primitive as an int, or null when it is no whole number. */
    public static Integer toIntOrNull(JsonValue value) {
        if (value.value instanceof Number) {
            double d = ((Number) value.value).doubleValue();
            return d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE ? (int) d : null;
        }
        try {
            return Integer.parseInt(value.content());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The primitive as a long; anything else is a NumberFormatException. */
    public static long toLong(JsonValue value) {
        if (value.value instanceof Number) {
            double d = ((Number) value.value).doubleValue();
            if (d != Math.rint(d)) {
                throw new NumberFormatException("Not a whole number: " + value.value);
            }
            return ((Number) value.value).longValue();
        }
        return Long.parseLong(value.content());
    }
}
