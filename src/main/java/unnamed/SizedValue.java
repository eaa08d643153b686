/*
 * Mutable holder of a scale, count and index; the empty constructor leaves all three zero.
 */
package unnamed;

public final class SizedValue {
    public float scale;
    public int count;
    public int index;

    public SizedValue(int column, float percent, int wrapIndex) {
        this.scale = percent;
        this.count = column;
        this.index = wrapIndex;
    }

    public SizedValue() {
    }
}
