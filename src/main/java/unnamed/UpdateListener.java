package unnamed;

/** Run when a view it watches needs its content updated. */
public interface UpdateListener extends Runnable {
}
