package unnamed;

/** Binds a key class to the primitive class made from it, and the function that makes it. */
public final class PrimitiveBinding {
    public final Class keyClass;
    public final Class primitiveClass;
    public final PrimitiveFunctions function;

    public PrimitiveBinding(Class keyClass, Class primitiveClass, PrimitiveFunctions function) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.function = function;
    }
}
