package unnamed;

/** What a text field does on each keyboard action. */
public interface KeyboardActionHandler {
}
