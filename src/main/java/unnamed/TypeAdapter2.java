package unnamed;

import java.io.IOException;

/**
 * A type adapter of the renamed JSON code: b reads a value, c writes one. An adapter reads from
 * one kind of reader, so the other b refuses.
 */
public abstract class TypeAdapter2 {
    public Object b(JsonReader2 in) {
        throw new UnsupportedOperationException(getClass().getName() + " does not read from a JsonReader2");
    }

    public Object b(ShadedJsonReader in) {
        throw new UnsupportedOperationException(getClass().getName() + " does not read from a ShadedJsonReader");
    }

    public abstract void c(GsonJsonWriter out, Object value) throws IOException;
}
