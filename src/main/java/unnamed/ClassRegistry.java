/*
 * Singleton error handler whose handle method always throws the exception that FileNames builds
 * from the response. Its static initializer builds a tag chain of ProtoMessage9 descriptors once,
 * at class load.
 */
package unnamed;

public final class ClassRegistry implements ErrorHandler {
    public static final ClassRegistry INSTANCE = new ClassRegistry();

    @Override
    public final void handle(Object response, Object request) {
        // Never returns normally, and the request argument is ignored.
        throw FileNames.unsupportedValue(response);
    }

    static {
        // Chains the class descriptors with tags 2, 3 and 4 at class load
        TagChain.build(FileNames.annotate(ProtoMessage9.class, TagChain.withTag(FileNames.annotate(ProtoMessage9.class, TagChain.withTag(FileNames.annotate(ProtoMessage9.class, TagChain.withTag(FileNames.annotate(ProtoMessage9.class, new ClassFactory(1)), 2)), 3)), 4)));
    }
}
