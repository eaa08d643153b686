package unnamed;

/** Makes the theme's default corner shapes (kind 7). */
public final class SpecBuilder implements ValueSupplier2 {
    public final byte kind;

    public SpecBuilder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new SpecSet();
    }
}
