package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * A JSON reader for the type adapters, over Gson's reader. peek gives the next token as a number
 * (1 begin array, 2 end array, 3 begin object, 4 end object, 5 name, 6 string, 7 number,
 * 8 boolean, 9 null, 10 end of document). A failed read throws an unchecked JsonIOException.
 * The code also names peek T or peekToken, nextNull P or skipNull, nextString R or readString,
 * and nextBoolean readBoolean.
 */
public class JsonReader2 {
    public final JsonReader reader;

    public JsonReader2(JsonReader reader) {
        this.reader = reader;
    }

    public JsonReader2(Reader in) {
        this(new JsonReader(in));
    }

    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public int T() {
        return peek();
    }

    public int peekToken() {
        return peek();
    }

    public void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void P() {
        nextNull();
    }

    public void skipNull() {
        nextNull();
    }

    public String nextString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public String R() {
        return nextString();
    }

    public String readString() {
        return nextString();
    }

    public boolean nextBoolean() {
        try {
            return reader.nextBoolean();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public boolean readBoolean() {
        return nextBoolean();
    }

    public void skipValue() {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /** The JSON path of the value just read (previous) or of the next one. */
    public String getPath(boolean previous) {
        return previous ? reader.getPreviousPath() : reader.getPath();
    }
}
