package unnamed;

import java.io.IOException;

/** Writes a value to an encoder's writer. */
public interface ValueEncoder {
    void encode(Object value, Object writer) throws IOException;
}
