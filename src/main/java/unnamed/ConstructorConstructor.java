/*
 * Chooses how to make an empty instance of a JSON target type: a concrete class's own no-argument
 * constructor comes first, then a standard collection or map implementation picked by the
 * interface the type extends, and otherwise a maker that throws. Each choice is wrapped as a
 * ToolCallback whose get makes a new object on every call, so the lookup runs once per type while
 * the making can run many times.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Makes the empty objects that JSON is read into: a type's no-argument constructor when it has
 * one, else a plain implementation for the collection and map interfaces.
 */
public final class ConstructorConstructor {

    /**
     * A maker of new instances of type. allowUnsafe is accepted for the callers' sake; objects
     * are never made without running a constructor here.
     */
    public ToolCallback x(JsonTypeToken type, boolean allowUnsafe) {
        // The raw class decides the choice; an interface or abstract class skips the constructor
        // step and is only tried against the collection and map interfaces.
        Class raw = type.a;
        ToolCallback byConstructor = noArgsConstructor(raw);
        if (byConstructor != null) {
            return byConstructor;
        }
        ToolCallback byInterface = defaultImplementation(raw);
        if (byInterface != null) {
            return byInterface;
        }
        // No way was found, yet a maker is still returned: the failure comes only when get is
        // called, and it names the full type from type.b.
        return new ToolCallback() {
            @Override
            public Object get() {
                throw new IllegalStateException("Unable to create an instance of " + type.b
                        + "; register an InstanceCreator or a TypeAdapter for it");
            }
        };
    }

    private static ToolCallback noArgsConstructor(Class raw) {
        // Abstract types can't be made by their constructor, so null here sends List, Map and the
        // like on to defaultImplementation.
        if (raw.isInterface() || java.lang.reflect.Modifier.isAbstract(raw.getModifiers())) {
            return null;
        }
        Constructor constructor;
        try {
            // Only a declared constructor with no parameters counts; a class whose constructors
            // all take arguments gets null.
            constructor = raw.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            // When access is refused, null lets x fall back to the next way rather than fail here.
            constructor.setAccessible(true);
        } catch (RuntimeException e) {
            return null;
        }
        return new ToolCallback() {
            @Override
            public Object get() {
                try {
                    return constructor.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Failed to invoke constructor of " + raw.getName(), e);
                } catch (InvocationTargetException e) {
                    // The exception thrown inside the constructor itself becomes the cause, not
                    // its reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor of " + raw.getName(), e.getTargetException());
                }
            }
        };
    }

    private static ToolCallback defaultImplementation(Class raw) {
        if (Collection.class.isAssignableFrom(raw)) {
            // Order matters because the interfaces nest: SortedSet is tested before Set, so a
            // SortedSet type gets a TreeSet rather than a LinkedHashSet.
            if (SortedSet.class.isAssignableFrom(raw)) {
                return creator(TreeSet::new);
            }
            if (EnumSet.class.isAssignableFrom(raw)) {
                // EnumSet gets no maker here, so it ends at the throwing maker in x.
                return null;
            }
            if (Set.class.isAssignableFrom(raw)) {
                return creator(LinkedHashSet::new);
            }
            if (Queue.class.isAssignableFrom(raw)) {
                return creator(ArrayDeque::new);
            }
            // Any other collection, such as List or Collection itself, gets an ArrayList.
            return creator(ArrayList::new);
        }
        if (Map.class.isAssignableFrom(raw)) {
            // ConcurrentNavigableMap is both a ConcurrentMap and a SortedMap, so it is tested
            // first; after it, ConcurrentMap gives a ConcurrentHashMap and SortedMap a TreeMap.
            if (ConcurrentNavigableMap.class.isAssignableFrom(raw)) {
                return creator(ConcurrentSkipListMap::new);
            }
            if (ConcurrentMap.class.isAssignableFrom(raw)) {
                return creator(ConcurrentHashMap::new);
            }
            if (SortedMap.class.isAssignableFrom(raw)) {
                return creator(TreeMap::new);
            }
            // Any other map keeps insertion order through LinkedHashMap.
            return creator(LinkedHashMap::new);
        }
        return null;
    }

    /**
     * Adapts a constructor reference to ToolCallback; each get makes a fresh, empty object.
     */
    private static ToolCallback creator(java.util.function.Supplier<Object> supplier) {
        return new ToolCallback() {
            @Override
            public Object get() {
                return supplier.get();
            }
        };
    }
}
