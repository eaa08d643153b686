/*
 * An error handler whose apply always throws what FileNames.toThrowable makes from its first
 * argument; a static block builds and finishes a TagChain when the class loads.
 */
package unnamed;

public final class ExceptionRethrower implements ErrorHandler {
    public static final ExceptionRethrower INSTANCE = new ExceptionRethrower();

    static {
        Class<TagType> firstTag = TagType.class;
        Class<TagType> secondTag = TagType.class;
        TagChain.finish(FileNames.annotate(TagType.class,
                TagChain.next(FileNames.annotate(secondTag,
                        TagChain.next(FileNames.annotate(firstTag, new TagValue(1)), 2)), 3)));
    }

    @Override
    public final void apply(final Object p0, final Object p1) {
        throw FileNames.toThrowable(p0);
    }
}
