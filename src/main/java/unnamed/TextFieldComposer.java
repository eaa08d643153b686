package unnamed;

/**
 * Compose stand-in for the composer of a text field: as StandInComposer, nothing is remembered
 * between calls and every input counts as changed; g and d compare a boolean and an int
 * argument, S and q open and close the block of default arguments, and x says whether the
 * defaults must be computed again (never, as nothing is kept).
 */
public class TextFieldComposer extends StandInComposer {
    public boolean g(boolean value) {
        return true;
    }

    public boolean d(int value) {
        return true;
    }

    public void S() {
    }

    public void q() {
    }

    public boolean x() {
        return false;
    }
}
