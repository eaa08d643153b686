package unnamed;

/** The value of a call that gives nothing useful: the one e17. */
public final class UnitResult {
    public static final e17 INSTANCE = e17.a;
    public static final e17 VALUE = e17.a;
    public static final e17 instance = e17.a;

    private UnitResult() {
    }
}
