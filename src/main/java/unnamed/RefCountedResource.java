/*
 * Wraps a DecodeResult and defers its recycling while locked. recycle on a locked instance only
 * sets recycled, and the later unlock completes it: the wrapped result is recycled and cleared,
 * and this instance goes back to POOL. Both methods are synchronized.
 */
package unnamed;

public final class RefCountedResource implements DecodeResult, VerifierOwner {
    public static final DigestPool POOL = new DigestPool(20, new ResourceFactory((byte) 27));
    public boolean locked;
    public DecodeResult wrapped;
    public boolean recycled;
    public final RecycleGuard stateVerifier = new RecycleGuard();

    @Override
    public final int getSize() {
        return this.wrapped.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return this.wrapped.getResourceClass();
    }

    @Override
    public final RecycleGuard getStateVerifier() {
        return this.stateVerifier;
    }

    public final synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        // A second unlock with no lock in between throws IllegalStateException.
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.recycled) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return this.wrapped.get();
    }

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.throwIfRecycled();
        this.recycled = true;
        if (!this.locked) {
            this.wrapped.recycle();
            this.wrapped = null;
            POOL.release(this);
        }
    }
}
