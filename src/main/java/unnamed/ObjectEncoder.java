package unnamed;

import java.io.IOException;

/** Writes one kind of object field by field into an EncoderContext (the second argument). */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
