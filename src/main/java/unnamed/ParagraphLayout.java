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

    /**
     * The box of the character at offset. Without text metrics every character sits at the
     * paragraph's start, as wide as nothing and as high as its line.
     */
    public Bounds getBoundingBox(int offset) {
        return new Bounds(0f, 0f, 0f, getLineBottom(0));
    }

    /** The direction of the text at offset: left to right, as no bidi runs are known. */
    public TextDirectionKind getDirection(int offset) {
        return TextDirectionKind.Ltr;
    }

    /**
     * Writes the box of each character in range (start high, end low 32 bits) into boxes, four
     * floats (left, top, right, bottom) a character, from index 0.
     */
    public void getBoxes(long range, float[] boxes) {
        int start = (int) (range >> 32);
        int end = (int) range;
        for (int offset = start, i = 0; offset < end; offset++, i += 4) {
            Bounds box = getBoundingBox(offset);
            boxes[i] = box.left;
            boxes[i + 1] = box.top;
            boxes[i + 2] = box.right;
            boxes[i + 3] = box.bottom;
        }
    }
}
