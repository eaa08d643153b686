package unnamed;

/** Reads a value of one type from a parsed JSON tree (a deserialization strategy). */
public interface Deserializer extends JsonCodec.TreeReader {
}
