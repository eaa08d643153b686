package unnamed;

import java.lang.reflect.Modifier;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands media load events to the listeners it shares with its source, tagged with one media
 * period; lock runs an event for each listener in turn. Its other fields carry an event's
 * target, channel, context and callback where a caller sets them. checkInstantiable tells why a
 * type can't be allocated.
 */
public class ClassNames {

    public final byte kind;
    public final CopyOnWriteArrayList listeners;
    public final Object mediaPeriodId;
    public final boolean flag;
    public Object target;
    public Object channel;
    public Object context;
    public Object callback;

    public ClassNames(byte kind, CopyOnWriteArrayList listeners, PeriodId mediaPeriodId, boolean flag) {
        this.kind = kind;
        this.listeners = listeners;
        this.mediaPeriodId = mediaPeriodId;
        this.flag = flag;
    }

    /** Runs the event for every listener, in the order they were added. */
    public void lock(ValueConsumer event) {
        for (Object listener : listeners) {
            event.accept(listener);
        }
    }

    /**
     * Null for a class that can be allocated, else the reason: interfaces and abstract classes
     * have no instances of their own.
     */
    public static String checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated: " + type.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated: " + type.getName();
        }
        return null;
    }
}
