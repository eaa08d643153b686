package unnamed;

/** The builder of SyncConfig messages, made from the default instance. */
public final class SyncConfigBuilder extends GeneratedBuilder {
    public SyncConfigBuilder(SyncConfig defaultInstance) {
        super(defaultInstance);
    }
}
