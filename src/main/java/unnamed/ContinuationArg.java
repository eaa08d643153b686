package unnamed;

/**
 * A generated lite message whose generated method also takes an argument message. The code names
 * that method dynamicMethod or dispatch, with or without the argument: each default hands on to
 * the next, so a message writes one of them. Its default instance is registered as for any
 * BaseMessage, under the names register, registerDefault and registerDefaultInstance.
 */
public abstract class ContinuationArg extends BaseMessage {

    public static void register(Class<?> messageClass, ContinuationArg defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public static void registerDefault(Class<?> messageClass, ContinuationArg defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    public Object dynamicMethod(int method, ContinuationArg argument) {
        return dispatch(method, argument);
    }

    public Object dispatch(int method, ContinuationArg argument) {
        return dynamicMethod(method);
    }

    @Override
    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    /** A new builder of this message's class. */
    public Object createBuilder() {
        return toBuilder();
    }

    /** A new builder of this message's class, under the name some messages use. */
    public Object newMutableCopy() {
        return toBuilder();
    }

    /** The size of this message written out by its schema. */
    public int serializedSize(MessageSchema schema) {
        return schema.computeSize(this);
    }
}
