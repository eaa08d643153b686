package unnamed;

/**
 * A callback handed to a pipeline, a store or a child node, remembering who made it (target) and
 * which job it belongs to (kind).
 */
public final class FocusState {
    public final Object target;
    public final byte kind;

    public FocusState(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
