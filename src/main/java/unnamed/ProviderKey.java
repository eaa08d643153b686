package unnamed;

/** A provided type, and whether it is provided into a set by several components. */
public final class ProviderKey {
    public final QualifiedType type;
    public final boolean allowsMultiple;

    public ProviderKey(QualifiedType type, boolean allowsMultiple) {
        this.type = type;
        this.allowsMultiple = allowsMultiple;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProviderKey && ((ProviderKey) other).type.equals(type)
                && ((ProviderKey) other).allowsMultiple == allowsMultiple;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(allowsMultiple).hashCode();
    }
}
