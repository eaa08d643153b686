package unnamed;

/** A loader that handles no model; the registry hands it out while the matching ones are being built. */
public final class EmptyLoader implements Loader {
    public final byte kind;

    public EmptyLoader(byte kind) {
        this.kind = kind;
    }
}
