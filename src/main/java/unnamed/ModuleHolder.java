package unnamed;

/** A module of the objects a component is built from, of a kind. */
public final class ModuleHolder {
    public final byte kind;

    public ModuleHolder(byte kind) {
        this.kind = kind;
    }
}
