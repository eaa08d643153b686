/*
 * Cancels a CancelableOwner: it sets the owner's cancelled flag, then cancels the holder's handle
 * if there is one, then cancels each registered item in iteration order.
 */
package unnamed;

import java.util.Iterator;

public final class CancelTask extends BaseTask2 {
    public final CancelableOwner owner;

    public CancelTask(CancelableOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void cancel() {
        CancelableOwner owner = this.owner;
        // A second call finds the flag already set and returns here without cancelling anything
        // again.
        if (owner.cancelled) {
            return;
        }
        owner.cancelled = true;
        Holder holder = owner.holder;
        if (holder != null) {
            ((Canceller) holder.handle).cancel();
        }
        Iterator iterator = owner.cancelableItems.iterator();
        while (iterator.hasNext()) {
            ((CancelableItem) iterator.next()).cancel();
        }
    }
}
