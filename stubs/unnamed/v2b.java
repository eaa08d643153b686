package unnamed;

/**
 * Stand-in for a renamed crypto library class: how a primitive is made from a key of one class,
 * the key class, the primitive class and the function that makes it.
 */
public final class v2b {
    public final Class keyClass;
    public final Class primitiveClass;
    public final Object constructor;

    public v2b(Class keyClass, Class primitiveClass, Object constructor) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.constructor = constructor;
    }
}
