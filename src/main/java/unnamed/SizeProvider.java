package unnamed;

/** A size, or the options, that a StyleApplier reads on each pass: value holds the one current then. */
public final class SizeProvider {
    public Object value;

    public SizeProvider(Object value) {
        this.value = value;
    }
}
