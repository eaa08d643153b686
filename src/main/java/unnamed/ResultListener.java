package unnamed;

/** Receives a result code. */
public interface ResultListener {
    default void onResult(int code) {
    }
}
