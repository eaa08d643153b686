package unnamed;

/** How log sites are found on the call stack; kind tells which way this runtime supports. */
public final class StackHelper {
    public final byte kind;

    public StackHelper(byte kind) {
        this.kind = kind;
    }
}
