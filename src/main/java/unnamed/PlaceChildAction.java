/*
 * Runs as a layout block: invoke takes its scope as a LayoutBuilder, places the measured child at
 * offset (0, 0) and returns Unit.
 */
package unnamed;

/** Places a measured child at its parent's top-left corner. */
public final class PlaceChildAction implements CollectionPredicate {
    public final MeasuredChild child;
    public final byte kind;

    public PlaceChildAction(MeasuredChild child, byte kind) {
        this.child = child;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        LayoutBuilder.place((LayoutBuilder) scope, child, 0, 0);
        return Unit.INSTANCE;
    }
}
