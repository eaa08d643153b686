package unnamed;

/** Binds the result of an adapter load to what parses or shows it. */
public final class ResultBinder {
    public final Object target;
    public final Object continuation;
    public final byte kind;

    public ResultBinder(Object target, Object continuation, byte kind) {
        this.target = target;
        this.continuation = continuation;
        this.kind = kind;
    }
}
