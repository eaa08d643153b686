package unnamed;

/** Encodes the arguments of a JavaScript call as JSON. */
public interface ArgEncoder {

    Object encode(Object args) throws org.json.JSONException;
}
