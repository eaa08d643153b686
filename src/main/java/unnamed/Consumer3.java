package unnamed;

/** Takes a value. */
public interface Consumer3 {
    void accept(Object value);
}
