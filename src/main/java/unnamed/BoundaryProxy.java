package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/** Turns the WebView's invocation handlers into the boundary interfaces the app calls. */
public final class BoundaryProxy {
    private BoundaryProxy() {
    }

    /** A proxy of type that forwards every call to handler; null when handler is null. */
    public static Object wrap(Class type, Object handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, (InvocationHandler) handler);
    }
}
