package unnamed;

/** What a channel operation gives instead of a value when it could not be done. */
public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
