package unnamed;

/** A builder of a message that carries extensions, started from its default instance. */
public abstract class ExtensionBase {
    public final ExtensionSource defaultInstance;

    protected ExtensionBase(ExtensionSource defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
