package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * The JSON writer of the renamed type adapters. H writes a long, L a string or null, u and
 * writeNull write null. A raw value is written straight to output after flushPendingName and
 * prepareValue have put out the pending name and the separator before it.
 */
public class GsonJsonWriter extends JsonWriter {
    public final Writer output;

    public GsonJsonWriter(Writer out) {
        super(out);
        this.output = out;
    }

    public GsonJsonWriter H(long value) throws IOException {
        value(value);
        return this;
    }

    public GsonJsonWriter L(String value) throws IOException {
        value(value);
        return this;
    }

    public GsonJsonWriter u() throws IOException {
        nullValue();
        return this;
    }

    public GsonJsonWriter writeNull() throws IOException {
        return u();
    }

    /** The pending name goes out with the separator, in prepareValue. */
    public void flushPendingName() {
    }

    /** Puts out the pending name and the separator before a raw value. */
    public void prepareValue() throws IOException {
        jsonValue("");
    }
}
