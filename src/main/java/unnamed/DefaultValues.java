package unnamed;

/** Shared default values: NONE stands for no value. */
public final class DefaultValues {
    public static final Object NONE = new Object();

    private DefaultValues() {
    }
}
