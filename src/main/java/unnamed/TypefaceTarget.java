package unnamed;

/**
 * The source of message layouts that SchemaCache reads (kind 1): delegate asks a message class's
 * default instance for its layout (generated method 3), loading the class first so that it has
 * registered its default instance.
 */
public final class TypefaceTarget {
    public final byte kind;
    public final MessageLayoutSource delegate;

    public TypefaceTarget(byte kind) {
        this.kind = kind;
        this.delegate = TypefaceTarget::layoutOf;
    }

    private static MessageLayout layoutOf(Class messageType) {
        BaseMessage instance = BaseMessage.defaultInstances.get(messageType);
        if (instance == null) {
            try {
                Class.forName(messageType.getName(), true, messageType.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = BaseMessage.defaultInstances.get(messageType);
        }
        if (instance == null) {
            throw new IllegalArgumentException("No default instance for " + messageType.getName());
        }
        return (MessageLayout) instance.dynamicMethod(3);
    }
}
