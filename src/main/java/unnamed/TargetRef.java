package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference to an image request's target that remembers its request. */
public final class TargetRef extends WeakReference<Object> {

    public final ImageAction action;

    public TargetRef(ImageAction action, Object target, ReferenceQueue queue) {
        super(target, queue);
        this.action = action;
    }
}
