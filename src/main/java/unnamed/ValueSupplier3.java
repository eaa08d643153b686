/*
 * Computation for a ClassDescriptorBuilder: mode 0 yields the delegate's values(), and any other
 * mode yields ItemLayoutUtils.computeHashCode over the owner and its type descriptors.
 */
package unnamed;

public final class ValueSupplier3 implements Computation {
    public final byte mode;
    public final ClassDescriptorBuilder owner;

    public ValueSupplier3(ClassDescriptorBuilder owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // unnamed.Computation
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.owner.delegate.values();
            default:
                return ItemLayoutUtils.computeHashCode(this.owner, (SerialDescriptor[]) this.owner.typeDescriptors.getValue());
        }
    }
}
