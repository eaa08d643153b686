package unnamed;

import android.util.Log;

/**
 * Reporting helpers: logging a tool that has no panel, and failing on a missing argument. As a
 * task continuation (kind 1) it ends a message delivery that had to bind to the messaging
 * service: the delivery's outcome becomes 403, the code for "delivered through the binding".
 */
public final class BuildInfoProvider implements Task2.Continuation {

    public static final int DELIVERED_BY_BINDING = 403;

    public final byte kind;

    public BuildInfoProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task2 task) {
        return DELIVERED_BY_BINDING;
    }

    /** Logs the message followed by the tool's name. */
    public static void log(Tool tool, String message) {
        Log.w("ToolActivity", message + tool);
    }

    public static void warn(String message) {
        Log.w("BuildInfoProvider", message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void nullArgument(String message) {
        throw new NullPointerException(message);
    }

    public static void nullElement(String message) {
        throw new NullPointerException(message);
    }
}
