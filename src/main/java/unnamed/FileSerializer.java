/*
 * Contract for a value kept in a file: create builds a default value, read decodes a stream, and
 * write encodes a value.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public interface FileSerializer {
    Object create();

    Object read(FileInputStream fileInputStream) throws DataCorruptionException;

    void write(Object obj, DataWriter dataWriter) throws IOException;
}
