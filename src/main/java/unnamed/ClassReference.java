/*
 * Wraps a java.lang.Class and answers name, instance and equality queries about it. Names come
 * first from ClassRefWithClassLoader lookups on the JVM name and otherwise from the Class API, and
 * anonymous classes get no name. A static table gives each function interface its arity, so
 * isInstance can test function objects by arity instead of by Java type. Equality and hashing both
 * go through javaObjectType, so the two stay consistent with each other.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ClassReference implements KotlinClass {
    /**
     * Maps each function interface class to an Integer arity, for example BinaryFunction to 2.
     * isInstance reads it.
     */
    public static final Map CLASS_INDEX;
    public final Class javaClass;

    static {
        // function types, each mapped to its position in this list (its arity)
        Iterable functionClasses = CollectionUtils.asList(new Class[]{ValueSupplier2.class, CollectionPredicate.class, BinaryFunction.class, CoroutineDispatcher2.class, Function4.class, Function5.class, Function6.class, Function7.class, CoroutineFunction.class, Function9.class, Function10.class, Function11.class, Function12.class, Function13.class, Function14.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class});
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(functionClasses, 10));
        Iterator it = functionClasses.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // The counter can only turn negative by wrapping past Integer.MAX_VALUE. With this
            // fixed list of 23 classes it stays within 0 to 22.
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new Pair3((Class) next, Integer.valueOf(i)));
            i++;
        }
        CLASS_INDEX = MapUtils.toMapFromPairs(arrayList);
    }

    public ClassReference(Class javaClass) {
        // Calling getClass on the argument throws NullPointerException straight away for a null
        // class.
        javaClass.getClass();
        this.javaClass = javaClass;
    }

    public final Class getJClass() {
        return this.javaClass;
    }

    public final String getQualifiedName() {
        Class cls = this.javaClass;
        cls.getClass();
        String str = null;
        // Anonymous and local classes yield null, as Class.getCanonicalName also does for both
        // kinds.
        if (cls.isAnonymousClass() || cls.isLocalClass()) {
            return null;
        }
        if (!cls.isArray()) {
            // A name mapped by qualifiedNameOf wins, and the Java canonical name is used only when
            // the lookup gives null.
            String str1 = ClassRefWithClassLoader.qualifiedNameOf(cls.getName());
            return str1 == null ? cls.getCanonicalName() : str1;
        }
        Class<?> componentType = cls.getComponentType();
        // Only a primitive component with a mapped name gives a specific result: that name plus
        // "Array". Object arrays and unmapped components all report "kotlin.Array".
        if (componentType.isPrimitive()) {
            String str2 = ClassRefWithClassLoader.qualifiedNameOf(componentType.getName());
            if (str2 != null) {
                str = str2.concat("Array");
            }
        }
        return str == null ? "kotlin.Array" : str;
    }

    public final String getSimpleName() {
        Class cls = this.javaClass;
        cls.getClass();
        String str = null;
        if (cls.isAnonymousClass()) {
            return null;
        }
        if (cls.isLocalClass()) {
            // local classes carry the enclosing member's name as a prefix
            String simpleName = cls.getSimpleName();
            // The text up to and including the enclosing method's name and a '$' is stripped. For
            // example, "build$Row" declared in method "build" becomes "Row". The full simple name
            // is passed as the value to use when that prefix is absent.
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringUtils.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringUtils.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
            }
            // With no enclosing method or constructor, the text after the '$' found here is
            // returned, so "Outer$Row" gives "Row". With no '$' the name is kept whole.
            int index = StringUtils.indexOf(simpleName, '$', 0, 6);
            if (index == -1) {
                return simpleName;
            }
            index++;
            return simpleName.substring(index, simpleName.length());
        }
        if (cls.isArray()) {
            Class<?> componentType = cls.getComponentType();
            if (componentType.isPrimitive()) {
                String str1 = ClassRefWithClassLoader.simpleNameOf(componentType.getName());
                if (str1 != null) {
                    str = str1.concat("Array");
                }
            }
            return str == null ? "Array" : str;
        }
        String str2 = ClassRefWithClassLoader.simpleNameOf(cls.getName());
        return str2 == null ? cls.getSimpleName() : str2;
    }

    public final boolean isInstance(Object obj) {
        Class<?> cls = this.javaClass;
        cls.getClass();
        // Function interfaces are matched through ItemLayoutUtils.isFunctionOfArity with their
        // table arity, not through Class.isInstance.
        Number number = (Integer) CLASS_INDEX.get(cls);
        if (number != null) {
            return ItemLayoutUtils.isFunctionOfArity(number.intValue(), obj);
        }
        // A primitive Class's own isInstance is false for every object, so a primitive class is
        // first converted through javaObjectType.
        return (cls.isPrimitive() ? JvmClassMapping.javaObjectType(KotlinClassFactory.create(cls)) : cls).isInstance(obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two references are equal when their javaObjectType results are equal. A primitive class
        // and another class can therefore compare equal if javaObjectType maps both to the same
        // type.
        return (obj instanceof ClassReference) && JvmClassMapping.javaObjectType(this).equals(JvmClassMapping.javaObjectType((ClassReference) obj));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same javaObjectType value that equals compares, so equal references always
        // get equal hash codes.
        return JvmClassMapping.javaObjectType(this).hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
