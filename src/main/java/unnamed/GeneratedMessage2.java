package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A generated lite message that builders edit in place: an instance stays mutable until it is
 * frozen by markImmutable, and a registered default instance is frozen. Its generated method
 * (1 the memoized initialization state, 4 a new mutable instance, 5 a new builder, 6 the default
 * instance) is also written as newMessage or invokeOperation; each hands on to the next.
 */
public abstract class GeneratedMessage2 extends BaseMessage {
    public UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
    private boolean mutable = true;

    public static void registerDefaultInstance(Class<?> messageClass, GeneratedMessage2 defaultInstance) {
        defaultInstance.markImmutable();
        BaseMessage.registerDefaultInstance(messageClass, defaultInstance);
    }

    /** Whether the message's generated method reports it initialized (all required fields set). */
    public static boolean isInitialized(GeneratedMessage2 message, boolean memoize) {
        return Byte.valueOf((byte) 1).equals(message.dynamicMethod(1));
    }

    /** Calls a getter of a message; a failure inside it is rethrown unchecked. */
    public static Object invokeMethod(Method method, GeneratedMessage2 message) {
        try {
            return method.invoke(message);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    /** A new builder of this message's type (generated method 5). */
    public Object newBuilderForType() {
        return dynamicMethod(5);
    }

    public boolean isMutable() {
        return mutable;
    }

    public void markImmutable() {
        mutable = false;
    }

    @Override
    public Object dispatchMethod(int method) {
        return newMessage(method);
    }

    public Object newMessage(int method) {
        return invokeOperation(method);
    }

    public Object invokeOperation(int method) {
        return dynamicMethod(method);
    }
}
