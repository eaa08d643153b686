package unnamed;

/** The block launched for a valid validator; it holds the validator and its continuation. */
public final class ValidationJob {
    public final Validator validator;
    public final Object continuation;
    public final byte kind;

    public ValidationJob(Validator validator, Object continuation, byte kind) {
        this.validator = validator;
        this.continuation = continuation;
        this.kind = kind;
    }
}
