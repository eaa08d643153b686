package unnamed;

/** The fully rounded shape: every corner as round as the size allows (a pill or a circle). */
public final class EmptyShapes {
    public static final PointerInset INSTANCE = new PointerInset(Float.MAX_VALUE);

    private EmptyShapes() {
    }
}
