package unnamed;

/** Told a task's result when it succeeds. */
public interface OnSuccessListener {
    void e(Object result);
}
