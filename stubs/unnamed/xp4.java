package unnamed;

/** Stand-in for a renamed library class (short name no served version has): a part chosen by kind. */
public final class xp4 {
    public final byte kind;

    public xp4(byte kind) {
        this.kind = kind;
    }
}
