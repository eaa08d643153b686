package unnamed;

/** A block scheduled to run later; dispose cancels it if it has not run yet. */
public interface ScheduledHandle {
    void dispose();
}
