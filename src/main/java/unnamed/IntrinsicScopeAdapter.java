package unnamed;

/** Lets a measure policy run inside an intrinsic-size query, with the query's layout direction. */
public final class IntrinsicScopeAdapter implements MeasureContext {

    public final IntrinsicScope scope;
    public final LayoutDir layoutDirection;

    public IntrinsicScopeAdapter(IntrinsicScope scope, LayoutDir layoutDirection) {
        this.scope = scope;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public LayoutDir getLayoutDirection() {
        return this.layoutDirection;
    }
}
