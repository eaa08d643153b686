package unnamed;

import android.os.Environment;

/**
 * Settings of the explorer's FTP share (prefs): the user who may log in with a password (name;
 * label is the password's hash) and the folder it offers (file). The share's page gives only a
 * link, so by default no password is set and clients log in as "anonymous".
 */
public final class FtpServerConfig {
    public final FileCacheSpec prefs;

    public FtpServerConfig(FileCacheSpec prefs) {
        this.prefs = prefs;
    }

    public static FtpServerConfig defaults() {
        return new FtpServerConfig(new FileCacheSpec("anonymous", "", 0,
                Environment.getExternalStorageDirectory(), true, false, 0, null));
    }
}
