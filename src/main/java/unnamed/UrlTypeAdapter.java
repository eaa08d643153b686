/*
 * JSON adapter that converts URL values to and from their external string form.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonReader2 jsonReader) throws MalformedURLException {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        // The literal string "null" is also read as a null URL instead of being parsed.
        if (value.equals("null")) {
            return null;
        }
        // A string that is not a valid URL throws MalformedURLException to the caller.
        return new URL(value);
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object obj) throws IOException {
        URL url = (URL) obj;
        // A null URL is written as a JSON null, not as text.
        jsonWriter.write(url == null ? null : url.toExternalForm());
    }
}
