package unnamed;

/** The shape with square corners. */
public final class NullShapes {
    public static final PointerInset INSTANCE = new PointerInset(0.0f);

    private NullShapes() {
    }
}
