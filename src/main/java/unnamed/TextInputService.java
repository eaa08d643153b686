package unnamed;

/** The keyboard input service that a focused text field starts a session with. */
public interface TextInputService {
}
