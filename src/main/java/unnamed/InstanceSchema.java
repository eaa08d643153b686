package unnamed;

/**
 * The schema of a message-set message type, built from its default instance: makeImmutable
 * freezes what the message holds.
 */
public final class InstanceSchema implements ProtoSchema {
    public final MessageRuntime runtime;
    public final ExtensionSupport extensions;
    public final BaseMessage defaultInstance;

    public InstanceSchema(MessageRuntime runtime, ExtensionSupport extensions, BaseMessage defaultInstance) {
        this.runtime = runtime;
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public void makeImmutable(Object message) {
        FieldSchema.freezeFields(message);
    }
}
