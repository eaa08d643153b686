package unnamed;

/** Makes primitives of a class from keys of a class, with its factory. */
public final class PrimitiveConstructor {
    /** Makes the primitive of a key. */
    public interface Factory {
        Object create(Object key);
    }

    public final Class keyClass;
    public final Class primitiveClass;
    public final Factory factory;

    public PrimitiveConstructor(Class keyClass, Class primitiveClass, Factory factory) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.factory = factory;
    }

    public ConstructorKey key() {
        return new ConstructorKey(keyClass, primitiveClass);
    }
}
