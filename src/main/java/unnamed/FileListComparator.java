/*
 * Orders FileListEntry items for a file listing. It can put directories before files, then
 * compares by name, modified time or size, with sortOrder multiplied in to set the direction.
 */
package unnamed;

import com.calroro.computerlauncher2.model.FileListEntry;

import java.util.Comparator;

public final class FileListComparator
implements Comparator {
    public boolean directoriesFirst;
    public int sortOrder;
    public int sortType;

    @Override
    public final int compare(Object object, Object object2) {
        FileListEntry entry = (FileListEntry)object;
        FileListEntry entry2 = (FileListEntry)object2;
        int n2 = this.sortOrder;
        // Only a directory paired with a plain file is decided here; two directories or two files
        // fall through to the chosen key.
        if (this.directoriesFirst) {
            if (entry.getFile().isDirectory() && entry2.getFile().isFile()) {
                return -1;
            }
            if (entry2.getFile().isDirectory() && entry.getFile().isFile()) {
                return 1;
            }
        }
        // sortType counts from 1 (1 name, 2 modified time, 3 size), as the listing and
        // FileListFragment.sortEntries set it.
        int ordinal = this.sortType - 1;
        int compareTo;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // An unknown sortType treats every pair as equal and ignores sortOrder.
                    return 0;
                }
                compareTo = Long.valueOf(entry.getSize()).compareTo(Long.valueOf(entry2.getSize()));
            } else {
                compareTo = entry.getLastModified().compareTo(entry2.getLastModified());
            }
        } else {
            compareTo = entry.getName().compareToIgnoreCase(entry2.getName());
        }
        // sortOrder scales the result: 1 keeps ascending order and -1 reverses it. For example,
        // sizes 10 and 20 compare as -1, which becomes 1 after multiplying by -1.
        return compareTo * n2;
    }
}
