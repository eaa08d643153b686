package unnamed;

import android.util.Log;

import java.util.HashMap;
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

    /** Whether bodies of network responses are logged too ("adb shell setprop log.tag.EventLogger VERBOSE"). */
    static boolean isEnabled() {
        return Log.isLoggable("EventLogger", Log.VERBOSE);
    }

    /** A named value, such as a response body. */
    default void log(String name, Object value) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("value", String.valueOf(value));
        logEvent(name, extras);
    }

    /** A billing call's response, by call code and response type. */
    default void logResponse(int callCode, int responseType, BillingResult response) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("call", callCode);
        extras.put("type", responseType);
        extras.put("response", String.valueOf(response));
        logEvent("billing_response", extras);
    }
}
