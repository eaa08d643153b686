/*
 * Holds three animated floats, v1, v2 and v3 at indices 0, 1 and 2, read and written by index
 * through the AnimVector methods; size() returns 3 so loops over components stop there.
 */
package unnamed;

/** An animation vector of 3 components. */
public final class AnimVector3D extends AnimVector {
    public float v1;
    public float v2;
    public float v3;

    public AnimVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public int size() {
        return 3;
    }

    @Override
    public float get(int index) {
        // Any index outside 0 to 2, negative ones included, reads as 0.
        switch (index) {
            case 0:
                return v1;
            case 1:
                return v2;
            case 2:
                return v3;
            default:
                return 0f;
        }
    }

    @Override
    public void set(float value, int index) {
        // Out-of-range writes change nothing and raise no error.
        switch (index) {
            case 0:
                v1 = value;
                break;
            case 1:
                v2 = value;
                break;
            case 2:
                v3 = value;
                break;
            default:
                break;
        }
    }

    /**
     * Zeroes this vector in place, whereas newVector below allocates a separate zeroed one.
     */
    @Override
    public void reset() {
        v1 = 0f;
        v2 = 0f;
        v3 = 0f;
    }

    @Override
    public AnimVector newVector() {
        return new AnimVector3D(0f, 0f, 0f);
    }
}
