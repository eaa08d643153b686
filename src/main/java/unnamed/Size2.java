package unnamed;

/**
 * A size reported by an ad (width and height), or the reward that an ad gives (its label and
 * count).
 */
public final class Size2 {
    public final int width;
    public final int height;
    public String label;
    public int count;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
