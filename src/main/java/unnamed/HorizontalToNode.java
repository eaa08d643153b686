package unnamed;

/** One path command parsed from path data: a horizontal line to an absolute x. */
public final class HorizontalToNode {
    public final float x;

    public HorizontalToNode(float x) {
        this.x = x;
    }
}
