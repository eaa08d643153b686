package unnamed;

import java.io.IOException;

/** Reads a value of one type from JSON and writes it back, with the token reader and writer. */
public abstract class JsonTypeAdapter {
    public abstract Object read(JsonTokenReader reader);

    public abstract void write(JsonTokenWriter writer, Object value) throws IOException;
}
