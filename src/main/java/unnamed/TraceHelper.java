package unnamed;

import java.lang.reflect.Method;

/** The platform's hidden "is tracing on" check, when it can be reached (null otherwise). */
public final class TraceHelper {
    public static final Method traceMethod = find();

    private TraceHelper() {
    }

    private static Method find() {
        try {
            return android.os.Trace.class.getMethod("isTagEnabled", long.class);
        } catch (NoSuchMethodException | RuntimeException e) {
            return null;
        }
    }
}
