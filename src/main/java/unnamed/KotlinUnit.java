package unnamed;

/** The single value of functions that return nothing useful. */
public final class KotlinUnit {
    public static final KotlinUnit a = new KotlinUnit();
    public static final KotlinUnit VALUE = a;

    private KotlinUnit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
