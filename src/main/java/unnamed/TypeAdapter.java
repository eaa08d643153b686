package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/** Reads a value of one type from JSON and writes it back. */
public abstract class TypeAdapter {
    public abstract Object read(JsonReader2 reader) throws MalformedURLException, UnknownHostException, JsonReadException;

    public abstract void write(JsonWriter writer, Object value) throws IOException;
}
