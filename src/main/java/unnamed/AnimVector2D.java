/*
 * Holds two animated floats, v1 at index 0 and v2 at index 1, which animation code reads and
 * writes by index.
 */
package unnamed;

/** An animation vector of 2 components. */
public final class AnimVector2D extends AnimVector {
    public float v1;
    public float v2;

    public AnimVector2D(float v1, float v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    public int size() {
        return 2;
    }

    @Override
    public float get(int index) {
        // An index outside 0 and 1 reads as 0 rather than throwing, so a caller looping past
        // size() gets zeros.
        switch (index) {
            case 0:
                return v1;
            case 1:
                return v2;
            default:
                return 0f;
        }
    }

    @Override
    public void set(float value, int index) {
        // Writes to any other index are ignored.
        switch (index) {
            case 0:
                v1 = value;
                break;
            case 1:
                v2 = value;
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        v1 = 0f;
        v2 = 0f;
    }

    @Override
    public AnimVector newVector() {
        // A new zeroed vector of the same size, not a copy of v1 and v2.
        return new AnimVector2D(0f, 0f);
    }
}
