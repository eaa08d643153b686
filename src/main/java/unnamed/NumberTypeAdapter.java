/*
 * JSON type adapter for numbers. It reads either null or a number and wraps a malformed number in
 * JsonSyntaxException. It writes null, or the number as a long.
 */
package unnamed;

import java.io.IOException;

public class NumberTypeAdapter extends TypeAdapter2 {
    @Override
    public final Object b(ShadedJsonReader jsonReader) {
        // 9 is the reader's null token.
        if (jsonReader.T() == 9) {
            // The null token is consumed so the reader moves past it before null is returned.
            jsonReader.P();
            return null;
        }
        try {
            return jsonReader.I();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void c(GsonJsonWriter jsonWriter, Object value) throws IOException {
        Number number2 = (Number) value;
        if (number2 == null) {
            jsonWriter.u();
        } else {
            // Writing goes through longValue, so a Double of 2.7 is written as 2.
            jsonWriter.H(number2.longValue());
        }
    }
}
