package unnamed;

/** Tells whether a pooled object has gone back to its pool; using it then is an error. */
public final class RecycleGuard {
    public volatile boolean recycled;

    public void throwIfRecycled() {
        if (recycled) {
            throw new IllegalStateException("Already released");
        }
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }
}
