package unnamed;

/** A callback of two values. */
public interface BiCallback {
    void invoke(Object first, Object second);
}
