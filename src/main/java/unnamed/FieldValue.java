package unnamed;

/** Gives the value of the first field of a ProtoHelper. */
public interface FieldValue {
    Object get();
}
