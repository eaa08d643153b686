package unnamed;

/** An action without arguments. */
public interface RunnableCallback {
    void invoke();
}
