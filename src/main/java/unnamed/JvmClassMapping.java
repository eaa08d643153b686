/*
 * Gives the class to use where an object is needed: a reference class comes back unchanged, and a
 * primitive class is swapped for its wrapper by matching its name.
 */
package unnamed;

/** The Java class behind a Kotlin class, with primitives boxed. */
public final class JvmClassMapping {
    private JvmClassMapping() {
    }

    public static Class javaObjectType(KotlinClass kotlinClass) {
        Class cls = kotlinClass.getJClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        // Primitive classes are told apart by name, so "int" maps to Integer.class.
        switch (cls.getName()) {
            case "boolean": return Boolean.class;
            case "char": return Character.class;
            case "byte": return Byte.class;
            case "short": return Short.class;
            case "int": return Integer.class;
            case "float": return Float.class;
            case "long": return Long.class;
            case "double": return Double.class;
            case "void": return Void.class;
            default: return cls;
        }
    }
}
