package unnamed;

/** A serializer of values of one type, as a structure's elements are written and read with it. */
public interface ValueSerializer extends KSerializer {
}
