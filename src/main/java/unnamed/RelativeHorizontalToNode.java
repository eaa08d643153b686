package unnamed;

/** One path command parsed from path data: a horizontal line by dx. */
public final class RelativeHorizontalToNode {
    public final float dx;

    public RelativeHorizontalToNode(float dx) {
        this.dx = dx;
    }
}
