package unnamed;

public abstract class BackLocals {
    /**
     * A single shared LocalValue, created once when the class loads.
     */
    public static final LocalValue LOCALS = new LocalValue(new DefaultValueFactory((byte) 13), (byte) 0);

    /** The local that provides the back press dispatcher's owner; LOCALS is that local. */
    public static final LocalValue localOwner = LOCALS;
}
