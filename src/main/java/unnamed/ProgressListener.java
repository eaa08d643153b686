package unnamed;

/** Told about progress the player made (the progress store and its upload tasks take this role). */
public interface ProgressListener {
}
