/*
 * Reads a JSON value as a BigDecimal and writes one back through the JsonWriter. A null token is
 * skipped and yields null; any other value is read with nextString and handed to DecimalParser.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalTypeAdapter extends TypeAdapter {
    public BigDecimalTypeAdapter() {
    }

    @Override
    public final Object read(JsonReader2 reader) {
        // Token kind 9 is consumed with skipValue, so the reader moves past it before null is
        // returned.
        if (reader.peek() == 9) {
            reader.skipValue();
            return null;
        } else {
            String text = reader.nextString();

            try {
                return DecimalParser.parse(text);
            } catch (NumberFormatException e) {
                // A parse failure is rethrown with the offending text and the reader's path, and
                // the original exception is kept as the cause.
                StringBuilder message = LayoutFactory.joinParts("Failed parsing '", text, "' as BigDecimal; at path ");
                String path = reader.getPath(true);
                message.append(path);
                throw new JsonParseFailure(message.toString(), e);
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        writer.value((BigDecimal) value);
    }
}
