package unnamed;

/** The composition local of the layout direction, read under either name. */
public final class CompositionLocals {
    public static final Object LOCAL_LAYOUT_DIRECTION = new Object();
    public static final Object LAYOUT_DIRECTION = LOCAL_LAYOUT_DIRECTION;

    private CompositionLocals() {
    }
}
