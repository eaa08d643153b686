package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** A JSON reader of the renamed JSON code; I reads the next value as a long. */
public class ShadedJsonReader extends JsonReader2 {
    public ShadedJsonReader(JsonReader reader) {
        super(reader);
    }

    public ShadedJsonReader(Reader in) {
        super(in);
    }

    public long I() {
        try {
            return reader.nextLong();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
