package unnamed;

/** Told when a task is cancelled. */
public interface mk4 {
    void s();
}
