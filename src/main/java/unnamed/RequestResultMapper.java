package unnamed;

/**
 * Maps the answer of a remote request (kind 1 the first route, kind 2 the fallback): an answer
 * that is an exception fails the request; any other is handed on.
 */
public final class RequestResultMapper implements CollectionPredicate {
    public final ResponseSource source;
    public final byte kind;

    public RequestResultMapper(ResponseSource source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (value instanceof RuntimeException) {
            throw (RuntimeException) value;
        }
        if (value instanceof Exception) {
            throw new RuntimeException((Exception) value);
        }
        return value;
    }
}
