/*
 * Holds what the event bus needs to call one handler: the reflected method, the event class it
 * accepts, and its thread mode, priority and sticky flag, all fixed once built.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/** One @Subscribe method found on a subscriber class. */
public final class SubscriberMethod {
    public final Method method;
    public final Class eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
