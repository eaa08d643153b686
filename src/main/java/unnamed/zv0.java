package unnamed;

/**
 * A continuation: d resumes it with a result (a value, or a ResultFailure), in its context.
 */
public interface zv0 extends ScreenContext {
    void d(Object result);
}
