package unnamed;

import java.lang.reflect.Constructor;

/**
 * Builds a message from its type's default instance: primary (also called instance) is the
 * message being built. enter (also called copyOnWrite) makes it this builder's own copy before the
 * first edit, so the shared default instance is never changed; build hands it out.
 */
public class ContinuationBase2 {
    public final Object defaultInstance;
    public Object primary;
    public Object instance;

    public ContinuationBase2(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.primary = defaultInstance;
        this.instance = defaultInstance;
    }

    public void enter() {
        if (primary != defaultInstance || defaultInstance == null) {
            return;
        }
        try {
            Constructor<?> constructor = defaultInstance.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            primary = constructor.newInstance();
            instance = primary;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + defaultInstance.getClass().getName(), e);
        }
    }

    public void copyOnWrite() {
        enter();
    }

    public Object build() {
        return instance;
    }
}
