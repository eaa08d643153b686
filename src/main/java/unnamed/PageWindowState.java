/*
 * Tracks a current index and a Lazy-held IndexRange. The range spans the page containing that
 * index plus pageMargin on each side, with its start floored at 0. For example, index 25 with page
 * size 10 and margin 5 is on page 2 and gives range(15, 35). setIndex recomputes the range only
 * when the index changes.
 */
package unnamed;

public final class PageWindowState implements SettingsStore3 {
    public int index;
    public final byte pageSize;
    public final short pageMargin;
    public final Lazy range;

    public PageWindowState(int i, int i2, int i3) {
        this.pageSize = (byte) i2;
        this.pageMargin = (short) i3;
        int i4 = i / i2;
        this.range = new Lazy(MathUtil.range(Math.max((i4 * i2) - i3, 0), (i2 * i4) + i2 + i3), StatePolicy.DEFAULT);
        this.index = i;
    }

    public final void setIndex(int i) {
        if (i != this.index) {
            this.index = i;
            int i2 = i / this.pageSize;
            short s = this.pageMargin;
            byte b = this.pageSize;
            IndexRange range = MathUtil.range(Math.max((i2 * b) - s, 0), (i2 * b) + b + s);
            this.range.setValue(range);
        }
    }

    @Override // unnamed.SettingsStore3
    public final Object getValue() {
        return (IndexRange) this.range.getValue();
    }
}
