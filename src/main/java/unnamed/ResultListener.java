package unnamed;

/** Receives a result code. */
public interface ResultListener {
    default void onResult(int code) {
    }

    /** Receives a task's result. */
    default void onResult(Object result) {
    }

    /** Told whether a shortcut fitted within the desktop's limit. */
    default void onLimitResult(boolean added) {
    }
}
