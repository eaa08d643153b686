package unnamed;

/** Told when a crash report has been sent. */
public interface ReportCompletion {
    void onReportSent(CrashReport report);
}
