package unnamed;

/** A reference to a named function of owner, bound to the receiver F. */
public abstract class FunctionReference {
    public final int arity;
    public final Object F;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.F = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
