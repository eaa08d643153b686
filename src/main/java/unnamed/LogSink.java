/*
 * Accepts one log entry: message, number, throwable, byte array and context map.
 */
package unnamed;

import java.util.Map;

public interface LogSink {
    void log(
            String encodedMessage,
            int autoAckDisabledAnalyticsConstant,
            Throwable autoAckDisabledAnalyticsEvent,
            byte[] params,
            Map context);
}
