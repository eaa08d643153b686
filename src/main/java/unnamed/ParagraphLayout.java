package unnamed;

/**
 * A paragraph laid out from its intrinsics within constraints: as wide as its widest line allows
 * (up to the maximum width). No text metrics are kept with the intrinsics here, so its lines have
 * no height and its baselines sit at the top.
 */
public final class ParagraphLayout {
    public final CagePuzzle intrinsics;
    public final long constraints;
    public final int maxLines;
    public final int overflow;
    public final float width;
    public final float height;
    public final float firstBaseline;
    public final float lastBaseline;

    public ParagraphLayout(CagePuzzle intrinsics, long constraints, int maxLines, int overflow) {
        this.intrinsics = intrinsics;
        this.constraints = constraints;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.width = Math.min(intrinsics.getMaxWidth(), ConstraintsUtil.maxWidth(constraints));
        this.height = 0f;
        this.firstBaseline = 0f;
        this.lastBaseline = 0f;
    }

    /** The bottom of a line, in pixels from the paragraph's top. */
    public float getLineBottom(int line) {
        return height;
    }
}
