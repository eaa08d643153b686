package unnamed;

import java.lang.reflect.Method;

/**
 * Stand-in for the ads SDK's signal collector host: it finds the methods that signal tasks call,
 * from the SDK's encoded class and method names. Those names are not decoded here, so it finds
 * none.
 */
public class TaskHost {
    public Method findMethod(String encodedClass, String encodedMethod) {
        return null;
    }
}
