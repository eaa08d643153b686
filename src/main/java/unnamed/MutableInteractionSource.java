package unnamed;

/** The interactions (presses, focus) of a text field. */
public interface MutableInteractionSource {
}
