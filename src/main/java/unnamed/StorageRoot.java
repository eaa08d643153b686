package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * A folder tree the user has granted through the system picker: its tree URI and the path it
 * stands for. enabled is false while the grant no longer allows writing.
 */
public final class StorageRoot {
    public final Uri treeUri;
    public final String rootPath;
    public final File rootFile;
    public final boolean enabled;

    public StorageRoot(Uri treeUri, String rootPath, boolean enabled) {
        this.treeUri = treeUri;
        this.rootPath = rootPath;
        this.rootFile = new File(rootPath);
        this.enabled = enabled;
    }
}
