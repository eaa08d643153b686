package unnamed;

import java.io.File;

/** A disk cache addressed by cache keys. */
public interface DiskCacheApi {

    /** The file holding the key's value, or null when there is none. */
    File getFromDiskCache(DigestInput key);

    void putToDiskCache(DigestInput key, WriteTask task);
}
