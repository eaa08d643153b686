package unnamed;

import java.io.IOException;

/** Decodes a resource from a source object with the given options. */
public interface ResourceDecoder {
    boolean canDecode(Object source, DecodeOptions options);
    DecodeResult decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
