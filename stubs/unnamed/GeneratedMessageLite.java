package unnamed;

/**
 * Stand-in for protobuf's GeneratedMessageLite, the lite message base, whose short member names (s,
 * l, x, p, n, u) no served version has. It is the project's own lite message (GeneratedMessage2)
 * under those names: u (also written dynamicMethod with the message argument) is the generated
 * method by its 1-based number, s registers the default instance, p gives a new builder and n the
 * parser. The messages' layouts are left blank in this code, so a parse cannot map the bytes to
 * fields: l and parsePartialFrom give a new message of the type with its default values.
 */
public abstract class GeneratedMessageLite extends GeneratedMessage2 {

    public Object u(int method, GeneratedMessageLite arg) {
        return dynamicMethod(method, arg);
    }

    public Object dynamicMethod(int method, GeneratedMessageLite arg) {
        return u(method, arg);
    }

    @Override
    public Object dynamicMethod(int method) {
        return u(method, null);
    }

    public static void s(Class<?> messageClass, GeneratedMessageLite defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public static GeneratedMessageLite l(GeneratedMessageLite defaultInstance, Object data, Object extensionRegistry) {
        return parsePartialFrom(defaultInstance, data, extensionRegistry);
    }

    public static GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance, Object data, Object extensionRegistry) {
        GeneratedMessageLite message = (GeneratedMessageLite) defaultInstance.dynamicMethod(4);
        message.markImmutable();
        return message;
    }

    /** Fails when the message lacks a required field. */
    public static void x(GeneratedMessageLite message) {
        if (!isInitialized(message, true)) {
            throw new MissingFieldsException();
        }
    }

    /** A new builder of this message's type. */
    public Object p() {
        return toBuilder();
    }

    /** The parser of this message's type. */
    public MessageParser n() {
        return (MessageParser) dynamicMethod(7);
    }
}
