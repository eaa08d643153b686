package unnamed;

/** Told a task's failure. */
public interface tk4 {
    void h(Exception e);
}
