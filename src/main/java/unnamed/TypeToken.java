/*
 * Pairs a JSON target type with the class it erases to, worked out once in the constructor.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A type to read JSON into, with its raw class. */
public class TypeToken<T> extends JsonTypeRef<T> {
    public final Class rawType;

    public TypeToken(Type type) {
        super(type);
        this.rawType = rawTypeOf(type);
    }

    /**
     * A parameterized type gives its raw class (List<String> gives List); a generic array gives
     * its component's array class through a zero-length instance (List<String>[] gives List[]);
     * type variables and wildcards fall back to Object.
     */
    private static Class rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawTypeOf(((GenericArrayType) type).getGenericComponentType()), 0)
                    .getClass();
        }
        return Object.class;
    }
}
