package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

/** The JSON reader as some type adapters name it; describeLocation names where it stands. */
public class JsonTokenReader extends JsonReader2 {
    public JsonTokenReader(JsonReader reader) {
        super(reader);
    }

    public JsonTokenReader(Reader in) {
        super(in);
    }

    public String describeLocation(boolean previous) {
        return "path " + getPath(previous);
    }
}
