package unnamed;

/**
 * Builds the descriptor of one kind of JSON element (25 primitive, 26 null, 27 literal, 28 object,
 * 29 array) when it is first asked for.
 */
public final class JsonElementDefinition2 {

    public final byte kind;

    public JsonElementDefinition2(byte kind) {
        this.kind = kind;
    }
}
