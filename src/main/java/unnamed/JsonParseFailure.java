package unnamed;

/** JSON that does not hold what was expected, such as text that is no number. */
public class JsonParseFailure extends RuntimeException {
    public JsonParseFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
