package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Helpers of reflected types, handed on to Gson's. */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** An equal type whose implementation is serializable and has equals and hashCode. */
    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    public static boolean typesEqual(ParameterizedType a, ParameterizedType b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
