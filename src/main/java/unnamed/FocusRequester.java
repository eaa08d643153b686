package unnamed;

/** Moves focus to the text field it is attached to. */
public interface FocusRequester {
}
