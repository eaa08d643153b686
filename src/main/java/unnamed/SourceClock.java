package unnamed;

/** Converts a value of a source into a packed pair, for a layout direction. */
public interface SourceClock {
    long convert(long value, long offset, Options layoutDirection);
}
