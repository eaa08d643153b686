/*
 * An immutable ParameterizedType value. The constructor checks its inputs, canonicalizes the
 * owner, the raw type and each argument through TypeUtils, and keeps its own copy of the
 * arguments. Equality delegates to TypeUtils.typesEqual and accepts any ParameterizedType.
 * hashCode mixes all three parts, and toString renders raw<arg, ...> through
 * TypeUtils.typeToString.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(final Type type, final Class<?> clz, final Type... typeArguments) {
        Objects.requireNonNull(clz);
        // An owner is required only for a non-static nested class; top-level and static nested
        // classes accept a null owner.
        if (type == null && !Modifier.isStatic(clz.getModifiers()) && clz.getDeclaringClass() != null) {
            Errors.fail(clz, "Must specify owner type for ");
            throw null;
        }
        this.ownerType = ((type == null) ? null : TypeUtils.canonicalize(type));
        this.rawType = TypeUtils.canonicalize(clz);
        // The varargs array is cloned before it is canonicalized in place, so the caller's array
        // is never written to; each argument must be non-null and not primitive.
        this.typeArguments = typeArguments.clone();
        for (int i = 0, length = this.typeArguments.length; i < length; ++i) {
            Objects.requireNonNull(this.typeArguments[i]);
            TypeUtils.checkNotPrimitive(this.typeArguments[i]);
            this.typeArguments[i] = TypeUtils.canonicalize(this.typeArguments[i]);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ParameterizedType && TypeUtils.typesEqual(this, (ParameterizedType) o);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot change this instance's arguments.
        return this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // A null owner contributes 0 to the XOR.
        return Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode() ^ ((this.ownerType != null) ? this.ownerType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        final int length = this.typeArguments.length;
        // With no arguments only the raw type is printed, without angle brackets.
        if (length == 0) {
            return TypeUtils.typeToString(this.rawType);
        }
        // The capacity guesses 30 characters per type; for example, two arguments reserve (2 + 1)
        // * 30 = 90.
        final StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(TypeUtils.typeToString(this.rawType));
        sb.append("<");
        sb.append(TypeUtils.typeToString(this.typeArguments[0]));
        for (int i = 1; i < length; ++i) {
            sb.append(", ");
            sb.append(TypeUtils.typeToString(this.typeArguments[i]));
        }
        return sb.append(">").toString();
    }
}
