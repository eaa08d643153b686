/*
 * A value key that pairs a type with an optional qualifier class; equality needs equal types and
 * qualifiers that are either both null or equal.
 */
package unnamed;

/** A type that a component provides or needs, optionally told apart by a qualifier annotation. */
public final class QualifiedType {
    public final Class qualifier;
    public final Class type;

    public QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QualifiedType)) {
            return false;
        }
        QualifiedType that = (QualifiedType) other;
        return type.equals(that.type) && (qualifier == null ? that.qualifier == null : qualifier.equals(that.qualifier));
    }

    @Override
    public int hashCode() {
        // The type's hash is multiplied by the odd constant 1000003 before the qualifier's hash is
        // XORed in, so the two parts weigh differently; a null qualifier adds 0.
        return type.hashCode() * 1000003 ^ (qualifier == null ? 0 : qualifier.hashCode());
    }

    @Override
    public String toString() {
        return qualifier == null ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
