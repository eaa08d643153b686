package unnamed;

/**
 * The sample arrays of a SampleRateConverter (input, output, the pitch buffer of frames waiting to
 * be resampled, and a downsampled copy for the coarse period search), in one sample type, with the
 * work done on them. Arrays hold interleaved frames and grow by half again when more room is needed.
 */
public abstract class SampleBuffer {
    public final SampleRateConverter converter;
    public final int channelCount;
    public final int maxRequiredFrames;
    public Object input;
    public Object output;
    public Object pitch;
    public final Object downsampled;
    public double minDiff;
    public double maxDiff;
    public double previousMinDiff;

    protected SampleBuffer(SampleRateConverter converter) {
        this.converter = converter;
        this.channelCount = converter.channelCount;
        this.maxRequiredFrames = converter.searchSpan;
        this.input = newArray(maxRequiredFrames * channelCount);
        this.output = newArray(maxRequiredFrames * channelCount);
        this.pitch = newArray(maxRequiredFrames * channelCount);
        this.downsampled = newArray(maxRequiredFrames);
    }

    protected abstract Object newArray(int length);

    protected abstract Object copyOf(Object array, int length);

    protected abstract double get(Object array, int index);

    protected abstract void set(Object array, int index, double value);

    public final Object inputArray() {
        return input;
    }

    public final Object outputArray() {
        return output;
    }

    public final Object pitchArray() {
        return pitch;
    }

    private Object ensureCapacity(Object array, int frames, int additionalFrames) {
        int capacityFrames = java.lang.reflect.Array.getLength(array) / channelCount;
        if (frames + additionalFrames <= capacityFrames) {
            return array;
        }
        return copyOf(array, (capacityFrames * 3 / 2 + additionalFrames) * channelCount);
    }

    public final void ensureOutputCapacity(int additionalFrames) {
        output = ensureCapacity(output, converter.outputFrames, additionalFrames);
    }

    public final void ensurePitchCapacity(int additionalFrames) {
        pitch = ensureCapacity(pitch, converter.secondaryFrames, additionalFrames);
    }

    /** Averages skip frames of all channels into each value of the downsampled copy. */
    public final void downsample(int position, int skip) {
        int count = maxRequiredFrames / skip;
        int samplesPerValue = channelCount * skip;
        int start = position * channelCount;
        for (int i = 0; i < count; i++) {
            double value = 0;
            for (int j = 0; j < samplesPerValue; j++) {
                value += get(input, start + i * samplesPerValue + j);
            }
            set(downsampled, i, value / samplesPerValue);
        }
    }

    public final int findPeriod(int position, int minPeriod, int maxPeriod) {
        return findPeriodInRange(input, position * channelCount, minPeriod, maxPeriod);
    }

    public final int findDownsampledPeriod(int minPeriod, int maxPeriod) {
        return findPeriodInRange(downsampled, 0, minPeriod, maxPeriod);
    }

    /**
     * The period in the range whose frames differ least from the frames one period later (average
     * magnitude difference); minDiff and maxDiff keep the best and worst differences per frame.
     */
    private int findPeriodInRange(Object samples, int start, int minPeriod, int maxPeriod) {
        int bestPeriod = 0;
        int worstPeriod = 255;
        double best = 1;
        double worst = 0;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            double diff = 0;
            for (int i = 0; i < period; i++) {
                diff += Math.abs(get(samples, start + i) - get(samples, start + period + i));
            }
            if (diff * bestPeriod < best * period) {
                best = diff;
                bestPeriod = period;
            }
            if (diff * worstPeriod > worst * period) {
                worst = diff;
                worstPeriod = period;
            }
        }
        minDiff = bestPeriod == 0 ? 0 : best / bestPeriod;
        maxDiff = worst / worstPeriod;
        return bestPeriod;
    }

    /** Whether the previous period fits better than the one just found. */
    public final boolean preferPreviousPeriod() {
        if (minDiff == 0 || converter.previousPeriod == 0) {
            return false;
        }
        if (maxDiff > minDiff * 3) {
            return false;
        }
        return !(minDiff * 2 <= previousMinDiff * 3);
    }

    public final void commitPeriod() {
        previousMinDiff = minDiff;
    }

    /** Writes frames that fade from the input at rampDown to the input at rampUp. */
    public final void overlapAdd(int frames, int channels, int outPosition, int rampDown, int rampUp) {
        for (int c = 0; c < channels; c++) {
            int o = outPosition * channels + c;
            int d = rampDown * channels + c;
            int u = rampUp * channels + c;
            for (int t = 0; t < frames; t++) {
                set(output, o, (get(input, d) * (frames - t) + get(input, u) * t) / frames);
                o += channels;
                d += channels;
                u += channels;
            }
        }
    }

    /** Writes the next output frame, between the pitch buffer's frame and the one after it. */
    public final void interpolate(int frame, long oldSampleRate, long newSampleRate) {
        long position = converter.phaseCount * oldSampleRate;
        long leftPosition = converter.phaseIndex * newSampleRate;
        long rightPosition = (converter.phaseIndex + 1) * newSampleRate;
        long ratio = rightPosition - position;
        long width = rightPosition - leftPosition;
        int out = converter.outputFrames * channelCount;
        for (int c = 0; c < channelCount; c++) {
            int in = frame * channelCount + c;
            double left = get(pitch, in);
            double right = get(pitch, in + channelCount);
            set(output, out + c, (ratio * left + (width - ratio) * right) / width);
        }
    }
}
