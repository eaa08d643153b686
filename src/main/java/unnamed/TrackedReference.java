package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Set;

/** A weak reference that its owners' set holds until the referent is collected. */
public final class TrackedReference extends WeakReference<Object> {
    public final Set owners;

    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set owners) {
        super(referent, queue);
        this.owners = owners;
        owners.add(this);
    }
}
