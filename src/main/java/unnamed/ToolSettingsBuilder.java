package unnamed;

/** The builder of ToolSettingsProto messages, made from the default instance. */
public final class ToolSettingsBuilder extends ContinuationBase2 {
    public ToolSettingsBuilder(ToolSettingsProto defaultInstance) {
        super(defaultInstance);
    }
}
