package unnamed;

import java.util.NoSuchElementException;

/** w throws the NoSuchElementException of an iterator that has run out. */
public final class IteratorErrors {
    private IteratorErrors() {
    }

    public static void w() {
        throw new NoSuchElementException();
    }
}
