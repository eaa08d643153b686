/*
 * Supplies SampleBuffer's four storage hooks as float[] operations: samples are widened to double
 * when read and narrowed to float when written.
 */
package unnamed;

import java.util.Arrays;

/** A SampleBuffer of float samples. */
public final class FloatSampleBuffer extends SampleBuffer {
    public FloatSampleBuffer(SampleRateConverter converter) {
        super(converter);
    }

    @Override
    protected Object newArray(int length) {
        return new float[length];
    }

    @Override
    protected Object copyOf(Object array, int length) {
        // Arrays.copyOf pads with zeros when the length grows and truncates when it shrinks.
        return Arrays.copyOf((float[]) array, length);
    }

    @Override
    protected double get(Object array, int index) {
        return ((float[]) array)[index];
    }

    @Override
    protected void set(Object array, int index, double value) {
        ((float[]) array)[index] = (float) value;
    }
}
