package unnamed;

/** The path command that closes the current contour (Z); it carries no numbers. */
public final class CloseNode {
    public static final CloseNode INSTANCE = new CloseNode();

    private CloseNode() {
    }
}
