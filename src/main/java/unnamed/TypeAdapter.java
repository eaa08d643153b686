package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Reads a value of one type from JSON and writes it back: a ValueAdapter that writes through a
 * JsonWriter. To a JsonOutput it writes the JSON text that write(JsonWriter) gives.
 */
public abstract class TypeAdapter extends ValueAdapter {
    public abstract Object read(JsonReader2 reader) throws MalformedURLException, UnknownHostException, JsonReadException;

    public abstract void write(JsonWriter writer, Object value) throws IOException;

    @Override
    public void write(JsonOutput output, Object value) throws IOException {
        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        writer.setLenient(true);
        write(writer, value);
        writer.flush();
        output.writeRaw(text.toString());
    }

    /** The adapter as a TypeAdapter: itself, or one that writes the JSON text it gives. */
    public static TypeAdapter of(final ValueAdapter adapter) {
        if (adapter instanceof TypeAdapter) {
            return (TypeAdapter) adapter;
        }
        return new TypeAdapter() {
            @Override
            public Object read(JsonReader2 reader) throws MalformedURLException, UnknownHostException, JsonReadException {
                return adapter.read(reader);
            }

            @Override
            public void write(JsonWriter writer, Object value) throws IOException {
                StringWriter text = new StringWriter();
                adapter.write(new JsonOutput(text, true, false, true, false), value);
                writer.jsonValue(text.toString());
            }

            @Override
            public void write(JsonOutput output, Object value) throws IOException {
                adapter.write(output, value);
            }
        };
    }
}
