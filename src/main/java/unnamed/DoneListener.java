package unnamed;

/** Told that a binding's work is done. */
public interface DoneListener {
    void onDone(ResultBinding binding);
}
