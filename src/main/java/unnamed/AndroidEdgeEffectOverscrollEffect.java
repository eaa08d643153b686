package unnamed;

/**
 * The state of an overscroll effect: the size of its container (j sets it), the point that the
 * pull is displaced towards, as fractions of that size (c; x in the high 32 bits, y in the low),
 * and d, the state that drawing reads so that d() can ask for another frame.
 */
public class AndroidEdgeEffectOverscrollEffect {
    public final MutableValue d = new MutableValue(0);
    public long containerSize;
    public long displacement = ((long) Float.floatToRawIntBits(0.5f) << 32)
            | (Float.floatToRawIntBits(0.5f) & 0xFFFFFFFFL);

    public final void j(long size) {
        this.containerSize = size;
    }

    public final long c() {
        return displacement;
    }

    /** Asks for another frame: the redraw state changes. */
    public final void d() {
        d.setValue((Integer) d.getValue() + 1);
    }
}
