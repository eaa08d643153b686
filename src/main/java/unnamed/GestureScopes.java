package unnamed;

/** Runs a gesture detection in a scope of its own, with the continuation to resume. */
public final class GestureScopes {
    private GestureScopes() {
    }

    public static Object runInScope(BinaryFunction block, Object continuation) {
        return block.invoke(null, continuation);
    }
}
