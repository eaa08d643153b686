package unnamed;

/**
 * The default of a composition local when the composition provides none. Kind 17, the local value
 * snapshot, has no default: it gives null.
 */
public final class DefaultFactory implements CollectionPredicate {
    public final byte kind;

    public DefaultFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        return null;
    }
}
