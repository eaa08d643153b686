package unnamed;

import java.io.File;

/** The path of a file of a disk cache. */
public final class FilePath {

    public final File file;

    public FilePath(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return this.file.getPath();
    }
}
