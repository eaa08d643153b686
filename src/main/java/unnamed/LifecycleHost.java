package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** A screen whose lifecycle observers follow: the owner and its lifecycle (kind). */
public final class LifecycleHost {
    public final LifecycleOwner owner;
    public final Lifecycle kind;

    public LifecycleHost(LifecycleOwner owner) {
        this.owner = owner;
        this.kind = owner.getLifecycle();
    }
}
