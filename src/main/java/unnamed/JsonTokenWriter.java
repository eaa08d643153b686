package unnamed;

import java.io.IOException;
import java.io.Writer;

/** The JSON writer as some type adapters name it: writeString writes a string or null, writeRawValue raw JSON. */
public class JsonTokenWriter extends JsonWriter {
    public JsonTokenWriter(Writer out) {
        super(out);
    }

    public JsonTokenWriter writeString(String value) throws IOException {
        value(value);
        return this;
    }

    public JsonTokenWriter writeRawValue(String json) throws IOException {
        jsonValue(json);
        return this;
    }
}
