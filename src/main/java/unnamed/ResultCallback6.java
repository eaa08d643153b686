package unnamed;

/** Told whether an operation succeeded. */
public interface ResultCallback6 {
    void onResult(boolean success);
}
