package unnamed;

/**
 * The protobuf runtimes: liteRuntime makes lite messages (generated method 4); the full runtime
 * is not part of the program, so fullMessageClass and fullRuntime are null.
 */
public final class RuntimeSupport {
    public static final Class fullMessageClass = null;
    public static final MessageRuntime liteRuntime = instance -> ((BaseMessage) instance).dynamicMethod(4);
    public static final MessageRuntime fullRuntime = null;

    private RuntimeSupport() {
    }
}
