package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * The JSON writer of the renamed type adapters. H writes a long, L a string or null, u and
 * writeNull write null. A raw value is written straight to output after flushPendingName and
 * prepareValue have put out the pending name and the separator before it.
 */
public class b93 extends JsonWriter {
    public final Writer output;

    public b93(Writer out) {
        super(out);
        this.output = out;
    }

    public b93 H(long value) throws IOException {
        value(value);
        return this;
    }

    public b93 L(String value) throws IOException {
        value(value);
        return this;
    }

    public b93 u() throws IOException {
        nullValue();
        return this;
    }

    public b93 writeNull() throws IOException {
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
