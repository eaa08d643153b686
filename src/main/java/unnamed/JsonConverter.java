package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for converting an object to a JSON representation.
 */
public interface JsonConverter {
    /**
     * Converts the provided object into a JSONObject.
     *
     * @param object the object to convert
     * @return the converted JSONObject
     * @throws JSONException if conversion fails
     */
    JSONObject toJson(Object object) throws JSONException;
}
