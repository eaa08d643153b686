/*
 * Keeps, per event class, subscriber and method pairs ordered by priority, and delivers each
 * posted event to the pairs for its class. Registering and unregistering lock the bus; post locks
 * only for the lookup, then walks the copy-on-write list unlocked, so subscriptions changing
 * mid-post do not disturb it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's event bus: subscribers register their @Subscribe methods and get posted events. */
public final class EventBus {
    private static volatile EventBus defaultInstance;
    private final HashMap<Class, CopyOnWriteArrayList<Object[]>> subscriptionsByEventType = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The shared bus. */
    public static EventBus b() {
        // The volatile field makes the unlocked first read see a fully built bus, and the second
        // read under the lock stops two threads from each making one.
        EventBus bus = defaultInstance;
        if (bus == null) {
            synchronized (EventBus.class) {
                bus = defaultInstance;
                if (bus == null) {
                    bus = defaultInstance = new EventBus();
                }
            }
        }
        return bus;
    }

    /** Subscribes one method of subscriber; higher priorities come first. */
    public synchronized void i(Object subscriber, SubscriberMethod subscriberMethod) {
        CopyOnWriteArrayList<Object[]> list = subscriptionsByEventType.get(subscriberMethod.eventType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscriptionsByEventType.put(subscriberMethod.eventType, list);
        }
        for (Object[] existing : list) {
            // The same subscriber object with an equal method is a repeat registration, and is
            // refused.
            if (existing[0] == subscriber && existing[1].equals(subscriberMethod)) {
                throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered to event "
                        + subscriberMethod.eventType);
            }
        }
        int index = 0;
        // Steps past every entry of greater or equal priority, so a newcomer goes after its
        // equals: with priorities 5, 3, 3, a new 3 lands at index 3.
        while (index < list.size() && ((SubscriberMethod) list.get(index)[1]).priority >= subscriberMethod.priority) {
            index++;
        }
        list.add(index, new Object[]{subscriber, subscriberMethod});
    }

    /** Removes every subscription of subscriber. */
    public synchronized void unregister(Object subscriber) {
        for (List<Object[]> list : subscriptionsByEventType.values()) {
            // Iterates a copy while removing from the live list.
            for (Object[] entry : new ArrayList<>(list)) {
                if (entry[0] == subscriber) {
                    list.remove(entry);
                }
            }
        }
    }

    /** Delivers event to the methods subscribed to its class, on the main thread when they ask for it. */
    public void post(Object event) {
        CopyOnWriteArrayList<Object[]> list;
        synchronized (this) {
            // Only the event's exact class is looked up, so subscribers to a superclass or
            // interface of it get nothing.
            list = subscriptionsByEventType.get(event.getClass());
        }
        if (list == null) {
            return;
        }
        for (Object[] entry : list) {
            SubscriberMethod method = (SubscriberMethod) entry[1];
            Runnable delivery = () -> invoke(entry[0], method, event);
            // Main-thread methods posted from another thread are queued on the main looper; the
            // rest run at once on the poster's thread.
            if (method.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(delivery);
            } else {
                delivery.run();
            }
        }
    }

    private static void invoke(Object subscriber, SubscriberMethod method, Object event) {
        try {
            method.method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // The subscriber's own exception becomes the cause.
            throw new EventBusException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
