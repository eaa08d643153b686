package unnamed;

/** A state that carries the index it was reached at (ThrowableState). */
public abstract class IndexedState {
    public final int index;

    public IndexedState(int index) {
        this.index = index;
    }
}
