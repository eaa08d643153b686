package unnamed;

/** The composition local that holds the theme's corner shapes; its default comes from the builder. */
public final class SpecWrapper {
    public final SpecBuilder defaultFactory;
    public final byte kind;

    public SpecWrapper(SpecBuilder defaultFactory, byte kind) {
        this.defaultFactory = defaultFactory;
        this.kind = kind;
    }

    public Object defaultValue() {
        return defaultFactory.get();
    }
}
