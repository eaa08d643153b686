package unnamed;

/** JSON whose value has the wrong form, such as a text of more than one character for a character. */
public class JsonFormatException extends RuntimeException {
    public JsonFormatException(String message) {
        super(message);
    }
}
