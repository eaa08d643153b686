package unnamed;

/**
 * The layout of a lite message as its generated code gives it: the default instance, the
 * encoded field description and the objects (field names, verifiers) that it refers to.
 */
public final class RawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
