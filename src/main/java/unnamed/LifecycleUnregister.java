/*
 * Lifecycle listener that removes its target from the holder's map on destroy; start and stop do
 * nothing.
 */
package unnamed;

import java.util.HashMap;

public final class LifecycleUnregister implements LifecycleListener {
    public final ToneHolder holder;
    public final ActionTarget target;

    public LifecycleUnregister(ToneHolder holder, ActionTarget target) {
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final void onDestroy() {
        ((HashMap) this.holder.map).remove(this.target);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
