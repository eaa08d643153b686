package unnamed;

import java.util.NoSuchElementException;

/** Under its shrunk name: w throws the NoSuchElementException of an iterator that has run out. */
public final class a43 {
    private a43() {
    }

    public static void w() {
        throw new NoSuchElementException();
    }
}
