package unnamed;

/** The receiving side of a Play services binder interface, named by its descriptor. */
public abstract class StubBase extends BinderStub {
    public final byte kind;

    public StubBase(String descriptor, byte kind) {
        super(descriptor);
        this.kind = kind;
    }
}
