/*
 * Converts a Character to and from JSON: read accepts a JSON null or a string of exactly one
 * character, and write emits the character as a one-character string, or a JSON null when it is
 * null.
 */
package unnamed;

import java.io.IOException;

public class CharacterAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonTokenReader jsonReader) {
        // token 9 marks a null value
        if (jsonReader.peekToken() == 9) {
            jsonReader.skipNull();
            return null;
        }
        String value = jsonReader.readString();
        // Both an empty string and a longer string are rejected here.
        if (value.length() != 1) {
            throw new JsonFormatException("Expecting character, got: " + value + "; at " + jsonReader.describeLocation(true));
        }
        return Character.valueOf(value.charAt(0));
    }

    @Override
    public final void write(JsonTokenWriter jsonWriter, Object obj) throws IOException {
        Character ch = (Character) obj;
        jsonWriter.writeString(ch == null ? null : String.valueOf(ch));
    }
}
