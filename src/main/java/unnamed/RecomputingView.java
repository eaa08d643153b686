package unnamed;

/** A view that works out its state from what it shows and then applies it. */
public interface RecomputingView {

    Object computeState();

    void applyState(Object state);
}
