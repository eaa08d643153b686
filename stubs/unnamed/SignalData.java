package unnamed;

/** Stand-in: the ads SDK's app set signal: the id (null when there is none) and its scope (-1 then). */
public final class SignalData {
    public final String id;
    public final int scope;
    public final byte kind;

    public SignalData(String id, int scope, byte kind) {
        this.id = id;
        this.scope = scope;
        this.kind = kind;
    }
}
