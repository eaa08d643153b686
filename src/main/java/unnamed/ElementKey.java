package unnamed;

/** A small keyed part of a provided result; kind names which. */
public final class ElementKey {
    public final byte kind;

    public ElementKey(byte kind) {
        this.kind = kind;
    }
}
