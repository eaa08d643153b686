package unnamed;

import android.os.Build;
import android.os.Trace;

/** Whether the system is tracing this app, and section names it accepts. */
public final class Tracing {
    private Tracing() {
    }

    public static boolean isTracing() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    public static String traceName(String name) {
        return TraceNames.section(name);
    }
}
