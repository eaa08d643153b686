/*
 * Builds two lookup tables once, when the class loads, from a fixed list of JVM names: one gives
 * the Kotlin simple name, the other the Kotlin qualified name. Lookups are plain map reads that
 * return null for any name not listed.
 */
package unnamed;

import java.util.HashMap;

/** The Kotlin names of the Java classes that Kotlin maps to its own types. */
public final class ClassRefWithClassLoader {
    private static final HashMap<String, String> QUALIFIED = new HashMap<>();
    private static final HashMap<String, String> SIMPLE = new HashMap<>();

    static {
        // Primitives and their boxed classes map to the same Kotlin name, so "int" and
        // "java.lang.Integer" both give Int.
        String[][] names = {
                {"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
                {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
                {"java.lang.Boolean", "Boolean"}, {"java.lang.Character", "Char"},
                {"java.lang.Byte", "Byte"}, {"java.lang.Short", "Short"},
                {"java.lang.Integer", "Int"}, {"java.lang.Float", "Float"},
                {"java.lang.Long", "Long"}, {"java.lang.Double", "Double"},
                {"java.lang.Object", "Any"}, {"java.lang.String", "String"},
                {"java.lang.CharSequence", "CharSequence"}, {"java.lang.Throwable", "Throwable"},
                {"java.lang.Cloneable", "Cloneable"}, {"java.lang.Number", "Number"},
                {"java.lang.Comparable", "Comparable"}, {"java.lang.Enum", "Enum"},
                {"java.lang.annotation.Annotation", "Annotation"}, {"java.lang.Iterable", "Iterable"},
                {"java.util.Iterator", "Iterator"}, {"java.util.Collection", "Collection"},
                {"java.util.List", "List"}, {"java.util.Set", "Set"}, {"java.util.Map", "Map"},
                {"java.util.ListIterator", "ListIterator"}, {"java.util.Map$Entry", "Map.Entry"},
        };
        for (String[] name : names) {
            SIMPLE.put(name[0], name[1]);
            // java.util types and Iterable go under kotlin.collections and all others under
            // kotlin: java.util.Map$Entry gives kotlin.collections.Map.Entry, java.lang.Object
            // gives kotlin.Any.
            String prefix = name[0].startsWith("java.util.") || name[0].equals("java.lang.Iterable")
                    ? "kotlin.collections." : "kotlin.";
            QUALIFIED.put(name[0], prefix + name[1]);
        }
    }

    private ClassRefWithClassLoader() {
    }

    /** The Kotlin qualified name for a JVM class name, or null when Kotlin keeps the Java name. */
    public static String qualifiedNameOf(String jvmName) {
        return QUALIFIED.get(jvmName);
    }

    /**
     * The Kotlin simple name, or null for a name not in the table.
     */
    public static String simpleNameOf(String jvmName) {
        return SIMPLE.get(jvmName);
    }
}
