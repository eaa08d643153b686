package unnamed;

import java.io.IOException;

/** Where an object's encoder writes the object's fields, each under its key. */
public interface EncoderContext {
    EncoderContext add(FieldKey key, Object value) throws IOException;

    EncoderContext addInt(FieldKey key, int value) throws IOException;

    EncoderContext addLong(FieldKey key, long value) throws IOException;

    EncoderContext addBoolean(FieldKey key, boolean value) throws IOException;
}
