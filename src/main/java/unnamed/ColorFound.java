package unnamed;

/**
 * A match that found its colour.
 */
public class ColorFound implements ColorResult {
    public final int color;

    public ColorFound(int color) {
        this.color = color;
    }
}
