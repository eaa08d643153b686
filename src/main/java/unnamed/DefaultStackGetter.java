package unnamed;

/**
 * Finds the caller of a logging call from the current stack: callerOf gives the frame just below
 * the last frame of target, skipping skip frames first (null when target is not on the stack).
 */
public class DefaultStackGetter {
    public StackTraceElement callerOf(Class<?> target, int skip) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        boolean found = false;
        for (int i = skip + 1; i < stack.length; i++) {
            boolean inTarget = stack[i].getClassName().equals(target.getName());
            if (inTarget) {
                found = true;
            } else if (found) {
                return stack[i];
            }
        }
        return null;
    }
}
