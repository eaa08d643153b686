package unnamed;

import java.io.File;

/** The crash reporter's files, in a folder per session. */
public final class SessionFileStore {
    public final File root;

    public SessionFileStore(File root) {
        this.root = root;
    }

    /** The file with the name in the session's folder, which is made if needed. */
    public File b(String sessionId, String fileName) {
        File folder = new File(new File(root, "sessions"), sessionId);
        folder.mkdirs();
        return new File(folder, fileName);
    }
}
