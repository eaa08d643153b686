/*
 * Uncaught-exception handler that first hands the throwable to an ExceptionReporter and then
 * passes it on to the handler that was in place before, if there was one. Both switch branches run
 * the same steps, so the kind byte does not change the behaviour. A failing report is only logged.
 * A failing log still lets the previous handler run before the logging error is rethrown.
 */
package unnamed;

public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final ExceptionReporter reporter;
    public final byte kind;

    public ExceptionReportingHandler(ExceptionReporter reporter, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, byte kind) {
        this.kind = kind;
        this.defaultHandler = uncaughtExceptionHandler;
        this.reporter = reporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        byte kind = this.kind;
        ExceptionReporter reporter = this.reporter;
        Thread.UncaughtExceptionHandler previous = this.defaultHandler;
        switch (kind) {
            case 0:
                try {
                    reporter.report(throwable);
                } catch (Throwable reportFailure) {
                    try {
                        AdsLog.logError("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable logFailure) {
                        if (previous != null) {
                            previous.uncaughtException(thread, throwable);
                        }
                        throw logFailure;
                    }
                }
                // With a null previous handler nothing more happens, and the thread's exception
                // ends with the report.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                    return;
                }
                return;
            default:
                try {
                    reporter.report(throwable);
                } catch (Throwable reportFailure) {
                    try {
                        AdsLog.logError("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable logFailure) {
                        if (previous != null) {
                            previous.uncaughtException(thread, throwable);
                        }
                        throw logFailure;
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                    return;
                }
                return;
        }
    }
}
