package unnamed;

/**
 * The update step DocumentUtils.emitInitial hands to a composition: the first value needs no
 * change to the node, so it only passes the value through.
 */
public final class PassThroughUpdate implements BinaryFunction {
    public final byte kind;

    public PassThroughUpdate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object node, Object value) {
        return value;
    }
}
