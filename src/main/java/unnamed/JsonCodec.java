package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON text: as a node tree for JsonNodeSerializer, or as a value of a type whose
 * deserializer reads node trees (TreeReader).
 */
public final class JsonCodec implements StringDecoder {
    /** Makes a value from a JSON node tree. */
    public interface TreeReader {
        Object read(JsonNode node);
    }

    public final JsonSetup setup;

    public JsonCodec(JsonSetup setup) {
        this.setup = setup;
    }

    public JsonNode parse(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            return value == JSONObject.NULL ? new JsonValue(null) : JsonNodes.wrap(value);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    @Override
    public Object decode(Object deserializer, String text) {
        JsonNode node = parse(text);
        if (deserializer == JsonNodeSerializer.INSTANCE) {
            return node;
        }
        if (deserializer instanceof TreeReader) {
            return ((TreeReader) deserializer).read(node);
        }
        throw new JsonException("No reader for " + deserializer);
    }
}
