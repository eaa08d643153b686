package unnamed;

/** Told a task's result when it succeeds. */
public interface cl4 {
    void e(Object result);
}
