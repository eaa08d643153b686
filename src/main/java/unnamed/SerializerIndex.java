/*
 * Pairs an object class with a format class; equality and hash both use the two classes, so
 * instances work as map keys.
 */
package unnamed;

import java.util.Objects;

/** Looks up a serializer: the class it serializes and the format it writes. */
public final class SerializerIndex {

    public final Class objectClass;
    public final Class formatClass;

    public SerializerIndex(Class objectClass, Class formatClass) {
        this.objectClass = objectClass;
        this.formatClass = formatClass;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the Class objects with ==, so two same-named classes from different loaders
        // count as different keys.
        return other instanceof SerializerIndex && ((SerializerIndex) other).objectClass == this.objectClass
                && ((SerializerIndex) other).formatClass == this.formatClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.objectClass, this.formatClass);
    }

    @Override
    public String toString() {
        return this.objectClass.getSimpleName() + " with serialization type: " + this.formatClass.getSimpleName();
    }
}
