package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The folders of the crash reporter: its root, its files, and its report folders. */
public final class FileStore {
    public final Object rootDir;
    public final Object filesDir;
    public final Object reportsDir;
    public final Object priorityReportsDir;
    public final Object nativeReportsDir;

    public FileStore(Context context) {
        File root = new File(context.getFilesDir(), ".crashlytics.v3");
        this.rootDir = root;
        this.filesDir = new File(root, "files");
        this.reportsDir = new File(root, "reports");
        this.priorityReportsDir = new File(root, "priority-reports");
        this.nativeReportsDir = new File(root, "native-reports");
    }

    /** The files as a list; a null array (a missing folder) gives an empty list. */
    public static List<File> listOf(File[] files) {
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
