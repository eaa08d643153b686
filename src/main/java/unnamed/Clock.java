package unnamed;

/** The current value of a source, packed in a long. */
public interface Clock {
    long now();
}
