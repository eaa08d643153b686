/*
 * Stores samples as short arrays; get widens each to double and set narrows it back.
 */
package unnamed;

import java.util.Arrays;

/** A SampleBuffer of 16-bit samples. */
public final class ShortSampleBuffer extends SampleBuffer {
    public ShortSampleBuffer(SampleRateConverter converter) {
        super(converter);
    }

    @Override
    protected Object newArray(int length) {
        return new short[length];
    }

    @Override
    protected Object copyOf(Object array, int length) {
        return Arrays.copyOf((short[]) array, length);
    }

    @Override
    protected double get(Object array, int index) {
        // Signed, from -32768 to 32767.
        return ((short[]) array)[index];
    }

    /**
     * The cast truncates toward zero, so 1.9 stores 1 and -1.9 stores -1.
     */
    @Override
    protected void set(Object array, int index, double value) {
        ((short[]) array)[index] = (short) value;
    }
}
