package unnamed;

/** A function that turns a value into a future of the next value. */
public interface Function2 {
    Object apply(Object input);
}
