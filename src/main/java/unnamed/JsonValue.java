package unnamed;

/** A JSON primitive: a string, number or boolean; content is its text. */
public final class JsonValue extends JsonNode {
    public JsonValue(Object value) {
        super(value);
    }

    public String content() {
        return String.valueOf(value);
    }
}
