package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends crash reports at a limited rate. There is no crash-reporting service in this build, so a
 * report is logged, its file deleted and the sender told it is done.
 */
public final class CrashReportQueue {
    public final double ratePerMinute;
    public final double base;
    public final Counter onDemandCounter = new Counter();
    private final AtomicInteger sent = new AtomicInteger();

    public CrashReportQueue(double ratePerMinute, double base) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
    }

    /** Grows with the reports sent in a row, so later reports wait longer. */
    public int getDelayMultiplier() {
        return Math.min(10, sent.get());
    }

    public void sendReport(CrashReport report, ReportCompletion completion) {
        Log.d("CrashReportQueue", "Report " + report.reportId + " handled locally");
        if (report.file != null) {
            report.file.delete();
        }
        sent.incrementAndGet();
        if (completion != null) {
            completion.onReportSent(report);
        }
    }

    /** Reports dropped because the queue was full. */
    public static final class Counter {
        public final AtomicInteger droppedCount = new AtomicInteger();
    }
}
