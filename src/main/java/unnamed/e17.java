package unnamed;

/** The single value of functions that return nothing useful. */
public final class e17 {
    public static final e17 a = new e17();
    public static final e17 VALUE = a;

    private e17() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
