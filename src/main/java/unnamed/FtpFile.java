package unnamed;

import java.io.File;

/**
 * A file as an FTP client names it: path is absolute within the shared folder ("/" is its root),
 * file is where it lies on the device.
 */
public final class FtpFile {
    public final String path;
    public final File file;

    public FtpFile(String path, File file) {
        this.path = path;
        this.file = file;
    }

    public final String getAbsolutePath() {
        return path;
    }

    public final boolean doesExist() {
        return file.exists();
    }

    public final boolean isDirectory() {
        return file.isDirectory();
    }
}
