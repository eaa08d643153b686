/*
 * Creates an empty T, reads a T from a file stream, or writes one, which may throw IOException.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer2<T> {
    T createEmpty();
    T read(FileInputStream inputStream);
    void write(T output, FileOutputStream outputStream) throws IOException;
}
