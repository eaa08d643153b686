/*
 * Describes a modifier node by its source: it creates a ViewHolderImpl for that source and, on
 * rebinding, points an existing holder at the current source.
 */
package unnamed;

final class HolderFactory extends ModifierNodeElement2 {

    public final ValueSupplier2 source;

    public HolderFactory(ValueSupplier2 source) {
        this.source = source;
    }

    @Override // unnamed.ModifierNodeElement2
    public final ModifierNode createHolder() {
        return new ViewHolderImpl(this.source);
    }

    @Override
    public final boolean equals(Object object) {
        // Equal only when both hold the same source instance, by identity; hashCode uses that same
        // source, so equal elements hash alike.
        return this == object || ((object instanceof HolderFactory) && this.source == ((HolderFactory) object).source);
    }

    @Override // unnamed.ModifierNodeElement2
    public final void bindHolder(ModifierNode modifierNode) {
        ViewHolderImpl viewHolderImpl = (ViewHolderImpl) modifierNode;
        ValueSupplier2 newSource = this.source;
        // Rebinding reuses the existing holder and only swaps its source instead of creating a new
        // node.
        viewHolderImpl.source = newSource;
    }

    @Override
    public final int hashCode() {
        return source.hashCode();
    }
}
