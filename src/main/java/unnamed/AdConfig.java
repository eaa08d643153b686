package unnamed;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.HashMap;

/** An ad placement's settings, given in code or read from the remote JSON config. */
public final class AdConfig {
    public final HashMap<String, String> values = new HashMap<>();
    public Context context;
    public Object format;

    public AdConfig(Context context, Object format, int first, int second, int third, String firstString, String secondString) {
        this.context = context;
        this.format = format;
        values.put("first", String.valueOf(first));
        values.put("second", String.valueOf(second));
        values.put("third", String.valueOf(third));
        values.put("first_string", firstString);
        values.put("second_string", secondString);
    }

    /** Reads one JSON object of string, number and boolean values; other values are skipped. */
    public AdConfig(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                values.put(name, reader.nextString());
            } else if (token == JsonToken.BOOLEAN) {
                values.put(name, String.valueOf(reader.nextBoolean()));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
