package unnamed;

/**
 * The layout of a lite message as its generated code gives it (as RawMessageInfo, under the name
 * some messages use): the default instance, the encoded field description and the objects it
 * refers to.
 */
public final class a6c {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public a6c(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
