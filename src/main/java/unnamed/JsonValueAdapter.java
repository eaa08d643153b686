package unnamed;

import java.io.IOException;

/** Reads a value of one type from JSON and writes it back, as readValue and writeValue. */
public abstract class JsonValueAdapter {
    public abstract Object readValue(JsonTokenReader reader);

    public abstract void writeValue(JsonTokenWriter writer, Object value) throws IOException;
}
