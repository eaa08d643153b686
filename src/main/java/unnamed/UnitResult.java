package unnamed;

/** The value of a call that gives nothing useful: the one KotlinUnit. */
public final class UnitResult {
    public static final KotlinUnit INSTANCE = KotlinUnit.a;
    public static final KotlinUnit VALUE = KotlinUnit.a;
    public static final KotlinUnit instance = KotlinUnit.a;

    private UnitResult() {
    }
}
