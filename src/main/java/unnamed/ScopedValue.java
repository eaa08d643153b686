package unnamed;

/** A value read in a scope: it says which spec it accepts, and gives its value. */
public abstract class ScopedValue {
    public abstract boolean accept(SpecKey specKey);

    public abstract Object getValue();
}
