package unnamed;

import java.io.Writer;

/** A JSON writer for the type adapters: Gson's writer. */
public class JsonWriter extends com.google.gson.stream.JsonWriter {
    public JsonWriter(Writer out) {
        super(out);
    }
}
