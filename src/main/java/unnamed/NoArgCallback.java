package unnamed;

/** A callback that takes nothing. */
public interface NoArgCallback {
    void call();
}
