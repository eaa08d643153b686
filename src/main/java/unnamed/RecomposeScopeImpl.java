package unnamed;

/** Compose stand-in: a recompose scope; d is the block that would run the group again. */
public final class RecomposeScopeImpl {
    public Object d;
}
