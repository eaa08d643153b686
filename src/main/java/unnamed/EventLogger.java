package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * Receives named events together with their parameters.
 */

public interface EventLogger {
    /** Event with map parameters. */
    void logEvent(String eventName, Map<?, ?> extras);

    /** Event with JSONObject parameters. */
    void logJsonEvent(String eventName, JSONObject extras);
}
