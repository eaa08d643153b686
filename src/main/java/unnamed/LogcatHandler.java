/*
 * Bridges java.util.logging to Android's log: each published record's level is folded into one of
 * three logcat priorities, then handed to TagLogger with its logger name, message and cause. No
 * records are buffered, so flush and close have nothing to do.
 */
package unnamed;

import android.util.Log;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** Hands java.util.logging records of the HTTP client to logcat, under the tags TagLogger knows. */
public final class LogcatHandler extends Handler {
    public static final LogcatHandler INSTANCE = new LogcatHandler();

    private LogcatHandler() {
    }

    @Override
    public void publish(LogRecord record) {
        int level = record.getLevel().intValue();
        // Levels above INFO (WARNING 900, SEVERE 1000) become WARN, exactly INFO (800) becomes
        // INFO, and anything lower (FINE 500) becomes DEBUG; SEVERE gives 1000 > 800, so WARN.
        int priority = level > Level.INFO.intValue() ? Log.WARN : level == Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
        TagLogger.logMessage(record.getLoggerName(), priority, record.getMessage(), record.getThrown());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
