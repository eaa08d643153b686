package unnamed;

/** Computes a serial descriptor's hash code, for its lazy cache. */
public final class BoundFunction implements Computation {

    public final GeneratedSerialDescriptor descriptor;
    public final byte kind;

    public BoundFunction(GeneratedSerialDescriptor descriptor, byte kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return ItemLayoutUtils.computeHashCode(this.descriptor, this.descriptor.typeParameterDescriptors);
    }
}
