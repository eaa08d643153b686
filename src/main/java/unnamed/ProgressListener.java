package unnamed;

/** Told about progress the player made (the progress store and its upload tasks take this role). */
public interface ProgressListener {
    /** A slider's value while it is dragged. */
    default void setLevel(int level) {
    }

    /** The slider's value once it is let go. */
    default void setProgress(int progress) {
    }
}
