/*
 * Gson-style adapter for Boolean values: reads null, quoted text or a literal boolean, and writes
 * null or the bare words true and false.
 */
package unnamed;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter2 {

    @Override
    public final Object b(JsonReader2 reader) {
        int token = reader.peekToken();
        // Token 9 is skipped and yields null; token 6 is read as a string, so text equal to true
        // in any case gives true and other text false.
        if (token == 9) {
            reader.skipNull();
            return null;
        } else if (token == 6) {
            return Boolean.valueOf(Boolean.parseBoolean(reader.readString()));
        } else {
            return Boolean.valueOf(reader.readBoolean());
        }
    }

    @Override
    public final void c(GsonJsonWriter writer, Object value) throws IOException {
        Boolean bool = (Boolean) value;
        if (bool == null) {
            writer.writeNull();
        } else {
            writer.flushPendingName();
            writer.prepareValue();
            writer.output.write(bool.booleanValue() ? "true" : "false");
        }
    }
}
