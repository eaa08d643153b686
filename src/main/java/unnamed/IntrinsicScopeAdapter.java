package unnamed;

/** Lets a measure policy run inside an intrinsic-size query, with the query's layout direction. */
public final class IntrinsicScopeAdapter implements MeasureContext {

    public final IntrinsicScope scope;
    public final Options layoutDirection;

    public IntrinsicScopeAdapter(IntrinsicScope scope, Options layoutDirection) {
        this.scope = scope;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public Options getLayoutDirection() {
        return this.layoutDirection;
    }
}
