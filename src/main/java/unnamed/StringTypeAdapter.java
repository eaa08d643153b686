/*
 * Reads a JSON token as a String, turning booleans into "true" or "false" and a null token into
 * null, and writes the value back as a string.
 */
package unnamed;

import java.io.IOException;

/** Reads a value as a string, booleans included; writes strings as strings. */
public class StringTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader2 in) {
        int t = in.peek();
        if (t == 9) {
            // The null token must be consumed, otherwise the reader stays on it.
            in.nextNull();
            return null;
        }
        switch (t) {
            case 8:
                return Boolean.toString(in.nextBoolean());
            default:
                return in.nextString();
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // Non-String values fail this cast with a ClassCastException.
        out.value((String) value);
    }
}
