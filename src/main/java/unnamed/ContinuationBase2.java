package unnamed;

import java.lang.reflect.Constructor;

/**
 * Builds a message from its type's default instance: primary is the message being built. enter
 * makes primary this builder's own copy before the first edit, so the shared default instance is
 * never changed.
 */
public class ContinuationBase2 {
    public final Object defaultInstance;
    public Object primary;

    public ContinuationBase2(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.primary = defaultInstance;
    }

    public void enter() {
        if (primary != defaultInstance || defaultInstance == null) {
            return;
        }
        try {
            Constructor<?> constructor = defaultInstance.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            primary = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + defaultInstance.getClass().getName(), e);
        }
    }
}
