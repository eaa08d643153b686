package unnamed;

/** The placement of a layout with no children to place. */
public final class EmptyPlacement implements CollectionPredicate {
    public final byte kind;

    public EmptyPlacement(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object placementScope) {
        return KotlinUnit.a;
    }
}
