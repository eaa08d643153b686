package unnamed;

/**
 * The theme's corner shapes, from the least rounded to the most: the Material 3 scale of 4, 8,
 * 12, 16, 20, 28, 32 and 48 dp.
 */
public final class SpecSet {
    public final PointerInset start;
    public final PointerInset center;
    public final PointerInset end;
    public final PointerInset top;
    public final PointerInset fill;
    public final PointerInset bottom;
    public final PointerInset right;
    public final PointerInset left;

    public SpecSet() {
        this.start = new PointerInset(4.0f);
        this.center = new PointerInset(8.0f);
        this.end = new PointerInset(12.0f);
        this.top = new PointerInset(16.0f);
        this.fill = new PointerInset(20.0f);
        this.bottom = new PointerInset(28.0f);
        this.right = new PointerInset(32.0f);
        this.left = new PointerInset(48.0f);
    }
}
