package unnamed;

/** Binds a key type URL to the primitive class of its keys, with the key material's kind. */
public final class KeyTypeBinding {
    public final int materialType;
    public final Class primitiveClass;
    public final String typeUrl;

    public KeyTypeBinding(int materialType, Class primitiveClass, String typeUrl) {
        this.materialType = materialType;
        this.primitiveClass = primitiveClass;
        this.typeUrl = typeUrl;
    }
}
