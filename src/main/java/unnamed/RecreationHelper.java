package unnamed;

import java.lang.reflect.Method;

/**
 * The hidden ActivityThread methods that stop an activity while it is recreated:
 * performStopActivity with a reason (newer platforms) or without one; null where absent.
 */
public final class RecreationHelper {
    private RecreationHelper() {
    }

    public static final Method performStopWithReason = find(String.class);
    public static final Method performStop = find();

    private static Method find(Class... extra) {
        try {
            Class thread = Class.forName("android.app.ActivityThread");
            Class[] types = new Class[2 + extra.length];
            types[0] = android.os.IBinder.class;
            types[1] = boolean.class;
            System.arraycopy(extra, 0, types, 2, extra.length);
            Method method = thread.getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
