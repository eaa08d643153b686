/*
 * Decides, for each requested type token, whether a registered adapter applies. create compares
 * the token's raw type with the stored class, by identity or by assignability depending on kind,
 * and returns null when it does not match. toString reports the same distinction.
 */
package unnamed;

/**
 * Supplies {@code adapter} for exactly {@code type} (kind 0) or for any subtype of it (other kinds).
 */
public final class ClassAdapterFactory implements TypeAdapterFactory2 {
    public final byte kind;
    public final TypeAdapter adapter;
    public final Class type;

    public ClassAdapterFactory(Class type, TypeAdapter adapter, byte kind) {
        this.kind = kind;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
        return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
            default:
                return "Factory[typeHierarchy=" + this.type.getName() + ",adapter=" + this.adapter + "]";
        }
    }

    @Override
    public TypeAdapter create(JsonContext gson, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                if (typeToken.rawType == this.type) {
                    return this.adapter;
                }
                return null;
            default:
                Class rawType = typeToken.rawType;
                if (this.type.isAssignableFrom(rawType)) {
                    // Each matching subtype gets a new wrapper that holds this factory and the
                    // concrete raw type asked for, rather than the shared adapter.
                    return new HierarchyTypeAdapter(this, rawType);
                }
                return null;
        }
    }
}
