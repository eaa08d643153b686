/*
 * Turns the object at a streaming reader's position into a JSONObject by recursive descent:
 * readJsonObject and readArray call readValue for each member, and readValue peeks the token to
 * pick a nested object, an array or a scalar.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Reads JSON values from a streaming reader into org.json objects. */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** Reads the object at the reader's position; a value JSON can't hold is an IOException. */
    public static JSONObject readObject(JsonReader reader) throws IOException {
        try {
            return readJsonObject(reader);
        } catch (JSONException e) {
            // A JSONException, such as put refusing a NaN or infinite double, becomes an
            // IOException with it as the cause.
            throw new IOException(e);
        }
    }

    private static JSONObject readJsonObject(JsonReader reader) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // put replaces an earlier value, so a duplicate name keeps the last one.
            object.put(name, readValue(reader));
        }
        reader.endObject();
        return object;
    }

    private static JSONArray readArray(JsonReader reader) throws IOException, JSONException {
        JSONArray array = new JSONArray();
        reader.beginArray();
        while (reader.hasNext()) {
            array.put(readValue(reader));
        }
        reader.endArray();
        return array;
    }

    private static Object readValue(JsonReader reader) throws IOException, JSONException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT:
                return readJsonObject(reader);
            case BEGIN_ARRAY:
                return readArray(reader);
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                // JSONObject.NULL keeps the key, because put with a Java null would drop it.
                return JSONObject.NULL;
            case NUMBER: {
                // Tried as a long first: "42" gives Long 42, while "1.5" or a value past the long
                // range fails parseLong and becomes a Double.
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            default:
                return reader.nextString();
        }
    }
}
