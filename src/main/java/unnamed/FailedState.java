package unnamed;

/** Loading failed; the error stays until the state is reset. */
public final class FailedState extends LoadState {
    public final Throwable error;

    public FailedState(Throwable error) {
        super(Integer.MAX_VALUE);
        this.error = error;
    }
}
