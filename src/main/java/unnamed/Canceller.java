package unnamed;

/** Cancels what it stands for. */
public interface Canceller {
    void cancel();
}
