package unnamed;

/** What a text field's measure policy learns the window's focus from. */
public interface FocusSource {
}
