package unnamed;

/** The first and last baselines of text. */
public final class Baselines {
    private Baselines() {
    }

    public static final BaselineLine FIRST = new BaselineLine("FirstBaseline");
    public static final BaselineLine LAST = new BaselineLine("LastBaseline");
}
