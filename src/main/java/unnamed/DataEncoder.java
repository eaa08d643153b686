package unnamed;

import java.io.File;

/** Writes a value to a file; false when it could not. */
public interface DataEncoder {

    boolean encode(Object data, File file, EncodeOptions options);
}
