/*
 * Holds a single animated float for animation code that reads and writes components by index. get
 * and set act only on index 0; any other index reads 0 and writes to it are dropped, and newVector
 * gives a fresh zeroed vector of the same size.
 */
package unnamed;

/** An animation vector of 1 component. */
public final class AnimVector1D extends AnimVector {
    public float v1;

    public AnimVector1D(float v1) {
        this.v1 = v1;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public float get(int index) {
        switch (index) {
            case 0:
                return v1;
            default:
                return 0f;
        }
    }

    @Override
    public void set(float value, int index) {
        switch (index) {
            case 0:
                v1 = value;
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        v1 = 0f;
    }

    @Override
    public AnimVector newVector() {
        return new AnimVector1D(0f);
    }
}
