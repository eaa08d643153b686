package unnamed;

/** Turns one value into another, such as a message into its encoded bytes. */
public interface EncodingFunction {
    Object apply(Object value);
}
