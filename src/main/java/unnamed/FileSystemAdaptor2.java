package unnamed;

import java.io.File;

/**
 * A session's view of the shared folder: paths are resolved against the folder the session is in,
 * and never lead above the shared root.
 */
public final class FileSystemAdaptor2 {
    public final File root;
    public FtpFile workingDirectory;

    public FileSystemAdaptor2(File root) {
        this.root = root;
        this.workingDirectory = new FtpFile("/", root);
    }

    /**
     * The folder the session is in.
     */
    public final FtpFile getDefault() {
        return workingDirectory;
    }

    public final FtpFile getWorkingDirectory() {
        return workingDirectory;
    }

    /**
     * "a/b" is taken from the working folder, "/a/b" from the root; ".." stops at the root.
     */
    public final FtpFile getFile(String name) {
        String start = name.startsWith("/") ? "/" : workingDirectory.path;
        StringBuilder path = new StringBuilder();
        java.util.ArrayDeque<String> parts = new java.util.ArrayDeque<>();
        for (String part : (start + "/" + name).split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                parts.pollLast();
            } else {
                parts.addLast(part);
            }
        }
        for (String part : parts) {
            path.append('/').append(part);
        }
        String absolute = path.length() == 0 ? "/" : path.toString();
        return new FtpFile(absolute, new File(root, absolute));
    }
}
