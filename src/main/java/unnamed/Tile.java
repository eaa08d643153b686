package unnamed;

/**
 * One domino on the chain: its two halves as placed (left half faces the chain's left end), the
 * halves as drawn after layout, and where it is drawn now and where it is heading.
 */
public final class Tile {
    public final int leftPips;
    public final int rightPips;
    public int displayLeft;
    public int displayRight;
    public float x;
    public float y;
    public float rotation;
    public float scale = 1f;
    public float targetX;
    public float targetY;
    public float targetRotation;
    /** Set once layout has given the tile a target. */
    public boolean placed;

    public Tile(int leftPips, int rightPips) {
        this.leftPips = leftPips;
        this.rightPips = rightPips;
        this.displayLeft = leftPips;
        this.displayRight = rightPips;
    }
}
