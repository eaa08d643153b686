package unnamed;

import java.io.File;

/** A crash report waiting to be sent: its id and file. */
public final class CrashReport {
    public final String reportId;
    public final File file;

    public CrashReport(String reportId, File file) {
        this.reportId = reportId;
        this.file = file;
    }
}
