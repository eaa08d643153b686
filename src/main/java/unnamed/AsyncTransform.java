package unnamed;

/** Turns an input into a pending result. */
public interface AsyncTransform {

    AsyncResult apply(Object input);

    /** The same transform, under the name that some callers use; it may throw what the work throws. */
    default Object call(Object input) throws RetryException, ProcessingException2 {
        return apply(input);
    }
}
