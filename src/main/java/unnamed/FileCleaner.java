/*
 * Deletes files and whole folder trees. A folder's children are deleted first, recursively, so the
 * folder is already empty when its own delete runs.
 */
package unnamed;

import java.io.File;
import java.util.List;

/** Deletes files and folders, contents first. */
public final class FileCleaner {
    private FileCleaner() {
    }

    public static void deleteAll(List<File> files) {
        if (files != null) {
            deleteAll(files.toArray(new File[0]));
        }
    }

    public static void deleteAll(File... files) {
        // listFiles gives null for a folder it cannot list, and that branch then ends without
        // error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                deleteAll(file.listFiles());
            }
            file.delete();
        }
    }
}
