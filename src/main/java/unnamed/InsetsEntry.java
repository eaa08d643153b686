package unnamed;

/**
 * One side (1 left, 2 top, 4 right, 8 bottom) of a target that follows the insets: scale is the
 * current inset over the group's target inset, progress the animation's fraction on that side.
 */
public final class InsetsEntry {
    public final InsetsTarget target;
    public final byte side;
    public float scale = 1f;
    public float progress = 1f;

    public InsetsEntry(InsetsTarget target, byte side) {
        this.target = target;
        this.side = side;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
