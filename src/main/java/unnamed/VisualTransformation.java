package unnamed;

import java.util.NoSuchElementException;

/**
 * Changes how a text field shows its text. j throws the NoSuchElementException of an iterator
 * that has run out, with the message.
 */
public interface VisualTransformation {
    static void j(String message) {
        throw new NoSuchElementException(message);
    }
}
