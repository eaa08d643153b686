package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Picks the stored files of a folder: kind 1 accepts plain files and leaves folders out. */
public final class StoredFileFilter implements FileFilter {
    public final byte kind;

    public StoredFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
