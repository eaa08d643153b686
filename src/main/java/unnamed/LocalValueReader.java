package unnamed;

/** A modifier node that reads composition locals where it is attached (through LocalValues.read). */
public interface LocalValueReader {
}
