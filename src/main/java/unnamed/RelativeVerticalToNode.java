package unnamed;

/** One path command parsed from path data: a vertical line by dy. */
public final class RelativeVerticalToNode {
    public final float dy;

    public RelativeVerticalToNode(float dy) {
        this.dy = dy;
    }
}
