package unnamed;

/** The kind of value a TimestampedValue carries. */
public interface PayloadType {
}
