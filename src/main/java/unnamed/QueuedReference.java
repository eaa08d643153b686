package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference that reaches its queue once its referent is collected, carrying its key. */
public final class QueuedReference extends WeakReference<Object> {
    public final Object key;

    public QueuedReference(Object referent, Object key, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.key = key;
    }
}
