package unnamed;

/**
 * Stand-in for Tink's PrimitiveConstructor where the function that makes the primitive is kept
 * untyped (PrimitiveConstructor holds a typed factory): the key class, the primitive class and
 * the function.
 */
public final class PrimitiveConstructorSpec {
    public final Class keyClass;
    public final Class primitiveClass;
    public final Object constructor;

    public PrimitiveConstructorSpec(Class keyClass, Class primitiveClass, Object constructor) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.constructor = constructor;
    }
}
