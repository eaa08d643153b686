package unnamed;

/**
 * A continuation: d resumes it with a result (a value, or a ResultFailure), in its context.
 */
public interface ResumeWithContinuation extends ScreenContext {
    void d(Object result);
}
