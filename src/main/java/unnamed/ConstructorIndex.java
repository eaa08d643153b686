/*
 * Key for a registry of primitive constructors: two indexes are equal when they name the same key
 * class and the same primitive class, and then they hash alike.
 */
package unnamed;

import java.util.Objects;

/** The key a primitive constructor is registered under: its key class and primitive class. */
public final class ConstructorIndex {
    public final Class keyClass;
    public final Class primitiveClass;

    public ConstructorIndex(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        // Class objects are compared by identity, which for Class matches equals; hashCode uses
        // the same two fields.
        return o instanceof ConstructorIndex && ((ConstructorIndex) o).keyClass == keyClass
                && ((ConstructorIndex) o).primitiveClass == primitiveClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
