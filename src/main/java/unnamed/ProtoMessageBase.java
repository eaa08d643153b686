package unnamed;

/** A generated lite message as some messages name its base: it registers its default and makes builders. */
public abstract class ProtoMessageBase extends GeneratedMessage2 {

    public static void registerDefault(Class<?> messageClass, ProtoMessageBase defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    /** A new builder of this message's type (generated method 5). */
    public final GeneratedBuilder builderFromDefault() {
        return (GeneratedBuilder) dynamicMethod(5);
    }
}
