package unnamed;

import android.util.Log;

/** A named log of the FTP server. */
public final class FtpLogger {
    public final String name;

    public FtpLogger(String name) {
        this.name = name;
    }

    /** Logs an error with what caused it. */
    public void r(String message, Exception error) {
        Log.e(name, message, error);
    }
}
