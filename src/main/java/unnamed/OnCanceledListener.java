package unnamed;

/** Told when a task is cancelled. */
public interface OnCanceledListener {
    void s();
}
