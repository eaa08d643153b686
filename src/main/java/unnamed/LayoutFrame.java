/*
 * Immutable value holding a rectangle's position and size as floats, plus horizontal and vertical
 * anchor names, with value equality, hashing and a readable dump. The mask constructor lets
 * callers supply only some fields; the rest take the same defaults as the no-argument constructor
 * (zeros, "left" and "top").
 */
package unnamed;

public final class LayoutFrame
{

    public static final LayoutFrameCompanion Companion;

    public final float x;

    public final float y;

    public final float w;

    public final float h;

    public final String anchorX;

    public final String anchorY;

    static {
        Companion = new LayoutFrameCompanion();
    }

    public LayoutFrame() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.w = 0.0f;
        this.h = 0.0f;
        this.anchorX = "left";
        this.anchorY = "top";
    }

    /**
     * Each bit of n decides whether its argument is used: 0x1 x, 0x2 y, 0x4 w, 0x8 h, 0x10
     * anchorX, 0x20 anchorY. A clear bit gives 0, "left" or "top" instead. For example, mask 0x5
     * keeps n2 as x and n4 as w, leaves y and h at 0, and keeps both anchors at their defaults
     * whatever strings were passed.
     */
    public LayoutFrame(final int n, final float n2, final float n3, final float n4, final float n5, final String anchorX, final String anchorY) {
        if ((n & 0x1) == 0x0) {
            this.x = 0.0f;
        }
        else {
            this.x = n2;
        }
        if ((n & 0x2) == 0x0) {
            this.y = 0.0f;
        }
        else {
            this.y = n3;
        }
        if ((n & 0x4) == 0x0) {
            this.w = 0.0f;
        }
        else {
            this.w = n4;
        }
        if ((n & 0x8) == 0x0) {
            this.h = 0.0f;
        }
        else {
            this.h = n5;
        }
        if ((n & 0x10) == 0x0) {
            this.anchorX = "left";
        }
        else {
            this.anchorX = anchorX;
        }
        if ((n & 0x20) == 0x0) {
            this.anchorY = "top";
        }
        else {
            this.anchorY = anchorY;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayoutFrame)) {
            return false;
        }
        final LayoutFrame layoutFrame = (LayoutFrame)o;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f.
        return Float.compare(this.x, layoutFrame.x) == 0 && Float.compare(this.y, layoutFrame.y) == 0 && Float.compare(this.w, layoutFrame.w) == 0 && Float.compare(this.h, layoutFrame.h) == 0 && ComparisonUtils.same(this.anchorX, layoutFrame.anchorX) && ComparisonUtils.same(this.anchorY, layoutFrame.anchorY);
    }

    @Override
    public final int hashCode() {
        final int combined = PrefsUtil.combine(PrefsUtil.combine(PrefsUtil.combine(Float.hashCode(this.x) * 31, this.y, 31), this.w, 31), this.h, 31);
        final int withAnchorX = FileNames.combine(this.anchorX, combined, 31);
        // anchorY is dereferenced directly, so it must be non-null for hashCode to return; a null
        // can only arrive through the mask constructor with bit 0x20 set.
        return this.anchorY.hashCode() + withAnchorX;
    }

    @Override
    public final String toString() {
        final StringBuilder append = PrefsUtil.startBuilder("LayoutFrame(x=", this.x, ", y=", this.y, ", w=");
        BuilderUtils.append(append, this.w, ", h=", this.h, ", anchorX=");
        return StringFormatter.format(append, this.anchorX, ", anchorY=", this.anchorY, ")");
    }
}
