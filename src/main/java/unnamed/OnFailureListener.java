package unnamed;

/** Told a task's failure. */
public interface OnFailureListener {
    void h(Exception e);
}
