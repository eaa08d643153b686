package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A generated lite message. Each message class registers its default instance when it loads,
 * and answers its generated method by number (1 the memoized initialization state, 3 its
 * layout, 4 a new instance, 5 a new builder, 6 the default instance). The generated code names
 * that method dynamicMethod, f, invokeMethod, dispatch or dispatchMethod: each default hands on
 * to the next, so a message writes one of them.
 */
public abstract class BaseMessage {
    public static final int NEW_BUILDER = 5;
    public static final ConcurrentHashMap<Class<?>, BaseMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> messageClass, BaseMessage defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    public static void k(Class<?> messageClass, BaseMessage defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public Object dynamicMethod(int method) {
        return f(method);
    }

    public Object f(int method) {
        return invokeMethod(method);
    }

    public Object invokeMethod(int method) {
        return dispatch(method);
    }

    public Object dispatch(int method) {
        return dispatchMethod(method);
    }

    public Object dispatchMethod(int method) {
        return dynamicMethod(method);
    }

    /** A new builder of this message's class. */
    public Object toBuilder() {
        return dynamicMethod(NEW_BUILDER);
    }
}
