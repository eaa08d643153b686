package unnamed;

import java.io.IOException;

/**
 * Converts a StringBuffer to and from a JSON string.
 */
public class StringBufferAdapter extends TypeAdapter2 {
    @Override
    public final void c(GsonJsonWriter out, Object value) throws IOException {
        StringBuffer buffer = (StringBuffer) value;
        // A null buffer is written as null, and b reads it back as null.
        out.L(buffer == null ? null : buffer.toString());
    }

    @Override
    public final Object b(JsonReader2 in) {
        // token 9 is a null value, which is consumed and read as null
        if (in.T() != 9) {
            return new StringBuffer(in.R());
        }
        in.P();
        return null;
    }
}
