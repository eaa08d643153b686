package unnamed;

/** What a script's number result means: 1 true (positive), 2 false (zero), 3 an error (negative or NaN). */
public final class ScriptValues {
    private ScriptValues() {
    }

    public static int typeOf(double value) {
        if (value > 0) {
            return 1;
        }
        return value == 0 ? 2 : 3;
    }
}
