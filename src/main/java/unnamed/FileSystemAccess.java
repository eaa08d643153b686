package unnamed;

import java.io.FileNotFoundException;

/** Opens files of a disk cache for writing. */
public interface FileSystemAccess {

    RawSink sink(FilePath file) throws FileNotFoundException;
}
