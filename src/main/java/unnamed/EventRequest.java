package unnamed;

import android.content.Context;

/**
 * A report of the app's ads consent state to the ads SDK: ads are not rebuilt here, so send only
 * records the state it would have sent.
 */
public final class EventRequest {
    /** Reports a failure to send, with its code and how long the attempt took. */
    public interface ErrorReporter {
        void reportError(int code, long elapsedMillis, Exception error);
    }

    public final Context context;
    public final Object requestInfo;
    public final Object options;
    public final boolean enabled;
    public ErrorReporter errorReporter;
    public volatile boolean sent;

    public EventRequest(Context context, Object requestInfo, boolean enabled, Object options) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.enabled = enabled;
        this.options = options;
    }

    public static EventRequest create(Context context, Object requestInfo, boolean enabled, Object options) {
        return new EventRequest(context, requestInfo, enabled, options);
    }

    public void send() {
        context.getClass();
        sent = true;
    }
}
