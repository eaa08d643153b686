package unnamed;

import java.io.FileNotFoundException;

/** Opens files of a disk cache for writing. */
public interface FileSystemAccess {

    l36 sink(FilePath file) throws FileNotFoundException;
}
