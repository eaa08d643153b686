package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the cached page files (kind 0: plain files ending in .json). */
public final class CacheFileFilter implements FileFilter {
    public final byte kind;

    public CacheFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".json");
    }
}
