package unnamed;

/** Turns text into a value, as the given deserializer describes. */
public interface StringDecoder {
    Object decode(Object deserializer, String text);
}
