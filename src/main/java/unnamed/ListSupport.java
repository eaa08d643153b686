package unnamed;

/** The repeated-field handling of a protobuf runtime that a schema is built with; the schema only keeps it. */
public interface ListSupport {
}
