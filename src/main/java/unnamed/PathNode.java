package unnamed;

/**
 * One command of a vector path, as PathUtils.applyPathCommands replays it: {@code a} marks a cubic
 * curve and {@code b} a quadratic one, whose last control point a following reflective command
 * mirrors.
 */
public abstract class PathNode {
    public final boolean a;
    public final boolean b;

    public PathNode(boolean curve, boolean quad) {
        this.a = curve;
        this.b = quad;
    }
}
