package unnamed;

/**
 * Either secret key material (its bytes, as a CallbackSource, known as data, bytes, material and
 * secret to the key builders), or, made with an owner and a kind, one of the handlers of a
 * HandlerTable.
 */
public final class Callback2 implements TableHandler, TableEntry {
    public final Object data;
    public final Object bytes;
    public final Object material;
    public final Object secret;
    public final Object owner;
    public final byte kind;

    public Callback2(CallbackSource key) {
        this.data = key;
        this.bytes = key;
        this.material = key;
        this.secret = key;
        this.owner = null;
        this.kind = -1;
    }

    public Callback2(Object owner, byte kind) {
        this.data = null;
        this.bytes = null;
        this.material = null;
        this.secret = null;
        this.owner = owner;
        this.kind = kind;
    }
}
