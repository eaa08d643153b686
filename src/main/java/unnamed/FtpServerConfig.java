package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Settings of the explorer's FTP share: the folder it offers.
 */
public final class FtpServerConfig {
    public final File rootDir;

    public FtpServerConfig(File rootDir) {
        this.rootDir = rootDir;
    }

    public static FtpServerConfig defaults() {
        return new FtpServerConfig(Environment.getExternalStorageDirectory());
    }
}
