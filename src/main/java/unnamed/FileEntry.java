/*
 * Mutable holder for a name, a size and a modified value, with a version field that starts at 1.
 */
package unnamed;

public final class FileEntry {
    public int version = 1;
    public String name;
    public long size;
    public long modified;
}
