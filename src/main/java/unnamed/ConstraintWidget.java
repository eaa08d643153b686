package unnamed;

/**
 * A widget of a constraint layout: its size (o() width, i() height), how each dimension is sized
 * (o0: 1 fixed, 2 wrap, 3 match constraints, 4 match parent), the match-constraint mode of each
 * (t), the dimension ratio (V), its baseline (Z) and whether it has one (E).
 */
public class ConstraintWidget {
    public int width;
    public int height;
    public final int[] o0 = {1, 1};
    public final int[] t = {0, 0};
    public float V;
    public int Z;
    public boolean E;

    public int o() {
        return width;
    }

    public int i() {
        return height;
    }

    /** Sets the width, at least the minimum of 0. */
    public void K(int width) {
        this.width = Math.max(width, 0);
    }

    /** Sets the height, at least the minimum of 0. */
    public void H(int height) {
        this.height = Math.max(height, 0);
    }
}
