/*
 * Reads and writes nullable Boolean JSON values, mapping a JSON null to and from a null reference.
 */
package unnamed;

import java.io.IOException;

public class BooleanTypeAdapter2 extends JsonValueAdapter {
    @Override
    public final Object readValue(JsonTokenReader reader) {
        // Token 9 is consumed as a JSON null and read as null.
        if (reader.peekToken() == 9) {
            reader.skipNull();
            return null;
        }
        return Boolean.valueOf(reader.readBoolean());
    }

    @Override
    public final void writeValue(JsonTokenWriter jsonWriter, Object obj) throws IOException {
        Boolean bool = (Boolean) obj;
        // Writes the literal text true, false or null, taken from Boolean.toString.
        jsonWriter.writeRawValue(bool == null ? "null" : bool.toString());
    }
}
