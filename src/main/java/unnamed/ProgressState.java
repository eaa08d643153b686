package unnamed;

/** Loading; a progress state gives way only to one of higher priority. */
public final class ProgressState extends LoadState {
    public ProgressState(int priority) {
        super(priority);
    }
}
