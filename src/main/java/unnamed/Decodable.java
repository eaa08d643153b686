package unnamed;

import org.json.JSONObject;

/** Reads a value back from its JSON form. */
public interface Decodable {
    Object parseJson(JSONObject json);
}
