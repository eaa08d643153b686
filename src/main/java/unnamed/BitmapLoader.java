package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * Waits on the billing override of a license tester (TaskRunner4, kind 0): a set value goes to the
 * listener as a billing result, otherwise the fallback runs. A failure to read the override is
 * reported and logged, and the fallback runs.
 */
public final class BitmapLoader {
    public final Object reporter;
    public final int source;
    public final Object listener;
    public final Object fallback;

    public BitmapLoader(BillingReporter reporter, int source, ResultConsumer listener, Runnable fallback) {
        this.reporter = reporter;
        this.source = source;
        this.listener = listener;
        this.fallback = fallback;
    }

    public void onFailure(Throwable exception) {
        if (exception instanceof TimeoutException) {
            ((BillingReporter) reporter).report(102, source, BillingErrorCode.OVERRIDE_ERROR);
            BillingLogger.logError("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", exception);
        } else {
            ((BillingReporter) reporter).report(95, source, BillingErrorCode.OVERRIDE_ERROR);
            BillingLogger.logError("BillingClientTesting", "An error occurred while retrieving billing override.", exception);
        }
        ((Runnable) fallback).run();
    }
}
