package unnamed;

/** Gives the value of the second field of a ProtoHelper. */
public interface OtherValue {
    Object get();
}
