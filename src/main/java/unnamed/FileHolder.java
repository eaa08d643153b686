package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Coordinates a data store file between processes: beside the file it keeps a version counter
 * file (counterSuffix) and a lock file (dataSuffix); the counter is opened on first use.
 */
public final class FileHolder {
    public final CoroutineContext context;
    public final File baseFile;
    public final String counterSuffix = ".version";
    public final String dataSuffix = ".lock";
    public final LazyValue counter;

    public FileHolder(CoroutineContext context, File file) {
        this.context = context;
        this.baseFile = file;
        this.counter = new LazyValue(new CounterFileFactory(this, (byte) 0));
    }

    /** Makes the file, and the folders it is in, when it does not exist yet. */
    public static void prepareFile(File file) throws IOException {
        File parent = file.getCanonicalFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
            if (!parent.isDirectory()) {
                throw new IOException("Unable to create parent directories of " + file);
            }
        }
        if (!file.exists()) {
            file.createNewFile();
        }
    }
}
