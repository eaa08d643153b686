package unnamed;

/** The modifier node that reads its values from a shared source, which an update can swap. */
public final class ViewHolderImpl extends ModifierNode {
    public ValueSupplier2 source;

    public ViewHolderImpl(ValueSupplier2 source) {
        this.source = source;
    }
}
