package unnamed;

/**
 * One entry of a zip as listed: its name as stored, its cleaned path (null when the name is
 * refused), whether it is a folder, and its unpacked size in bytes.
 */
public final class ZipEntryInfo {
    public final String rawName;
    public final String path;
    public final boolean directory;
    public long size;

    public ZipEntryInfo(String rawName, String path, boolean directory) {
        this.rawName = rawName;
        this.path = path;
        this.directory = directory;
    }
}
