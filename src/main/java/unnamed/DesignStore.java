package unnamed;

import java.io.File;

/** Where the watch face designs are kept on disk. */
public final class DesignStore {
    public final File dir;

    public DesignStore(File dir) {
        this.dir = dir;
    }
}
