/*
 * Changes audio speed by pitch-period overlap-add and then, when needed, resamples the result by
 * interpolation. Interleaved frames queue in the buffer's input array, counted by pendingFrames.
 * resample() consumes them in steps that need searchSpan frames ahead, appends results to the
 * output array, counted by outputFrames, and moves leftovers to the front. If rateRatio times
 * speedDenominator is not 1, the frames produced in the call move to the pitch array and are
 * interpolated back into output. fractionalCarry, skipFrames, previousPeriod and the phase
 * counters carry state between calls; the float or short SampleBuffer does the per-sample
 * arithmetic.
 */
package unnamed;

public final class SampleRateConverter {
    public final SampleBuffer buffer;
    public final int channelCount;
    /**
     * Holds the rounding remainder of the last computed frame count and is added to the next one,
     * so rounding errors do not pile up across periods.
     */
    public double fractionalCarry;
    public final int inputRate;
    public final int maxPeriod;
    public final int minPeriod;
    public int outputFrames;
    /**
     * Input rate over output rate; resample() multiplies it by speedDenominator to decide whether
     * interpolation is needed.
     */
    public final float rateRatio;
    public final float speedDenominator;
    public final float speedNumerator;
    public final int searchSpan;
    public int pendingFrames;
    public int previousPeriod;
    public int secondaryFrames;
    public int phaseCount;
    public int skipFrames;
    public int phaseIndex;

    public SampleRateConverter(int inputRate, int channelCount, float speedNumerator, float speedDenominator, int outputRate, boolean useFloat) {
        this.inputRate = inputRate;
        this.channelCount = channelCount;
        this.speedNumerator = speedNumerator;
        this.speedDenominator = speedDenominator;
        this.rateRatio = ((float) inputRate) / ((float) outputRate);
        // Integer division bounds the pitch-period search; at 44100 Hz minPeriod is 110 and
        // maxPeriod is 678 (44100 / 65 truncated), giving a searchSpan of 1356.
        this.minPeriod = inputRate / 400;
        this.maxPeriod = inputRate / 65;
        this.searchSpan = this.maxPeriod + this.maxPeriod;
        this.buffer = useFloat ? new FloatSampleBuffer(this) : new ShortSampleBuffer(this);
    }

    /**
     * Positions and counts are in frames and are multiplied by channelCount to address interleaved
     * samples; the copy is written after the current output end.
     */
    public final void appendFrames(int position, int count) {
        SampleBuffer sampleBuffer = this.buffer;
        sampleBuffer.ensureOutputCapacity(count);
        Object input = sampleBuffer.inputArray();
        Object output = sampleBuffer.outputArray();
        System.arraycopy(input, position * this.channelCount, output, this.outputFrames * this.channelCount, count * this.channelCount);
        this.outputFrames += count;
    }

    public final void resample() {
        double ratio = (double) (this.speedNumerator / this.speedDenominator);
        int startOutputFrames = this.outputFrames;
        int inputRate = this.inputRate;
        int channelCount = this.channelCount;
        SampleBuffer buffer = this.buffer;

        // A ratio within about 0.00001 of 1 needs no stretching, so all pending frames pass
        // straight to output.
        if (!(ratio > 1.0000100135803223d) && !(ratio < 0.9999899864196777d)) {
            appendFrames(0, this.pendingFrames);
            this.pendingFrames = 0;
        } else {
            int pendingFrames = this.pendingFrames;
            int searchSpan = this.searchSpan;
            // With fewer than searchSpan frames queued nothing is processed and they stay for the
            // next call; the loop also stops once fewer than searchSpan frames remain past the
            // position.
            if (pendingFrames >= searchSpan) {
                int position = 0;
                do {
                    int skipFrames = this.skipFrames;
                    // skipFrames is set by the 0.5 to 2 ratio branches below, and those frames are
                    // copied unchanged, at most searchSpan per pass.
                    if (skipFrames > 0) {
                        int count = Math.min(searchSpan, skipFrames);
                        appendFrames(position, count);
                        this.skipFrames -= count;
                        position += count;
                    } else {
                        // Downsampling factor for the coarse search: 44100 Hz gives 11, 8000 Hz
                        // gives 2, and 4000 Hz or less gives 1.
                        int skip = inputRate > 4000 ? inputRate / 4000 : 1;
                        int maxPeriod = this.maxPeriod;
                        int minPeriod = this.minPeriod;
                        int period;
                        int channels;
                        // Coarse period search on downsampled input, then refined around the result.
                        search: {
                            if (channelCount == 1) {
                                if (skip == 1) {
                                    period = buffer.findPeriod(position, minPeriod, maxPeriod);
                                    channels = 1;
                                    break search;
                                }
                                channels = 1;
                            } else {
                                channels = channelCount;
                            }
                            buffer.downsample(position, skip);
                            int downsampledMax = maxPeriod / skip;
                            period = buffer.findDownsampledPeriod(minPeriod / skip, downsampledMax);
                            if (skip != 1) {
                                int scaledPeriod = period * skip;
                                // At 44100 Hz the coarse search covers 10 to 61. A coarse result
                                // of 20 scales to 220, and the refined range becomes 176 to 264. A
                                // bound is only tightened when it stays inside the original range.
                                int margin = skip * 4;
                                int low = scaledPeriod - margin;
                                if (low >= minPeriod) {
                                    minPeriod = low;
                                }
                                int high = scaledPeriod + margin;
                                if (high <= maxPeriod) {
                                    maxPeriod = high;
                                }
                                if (channels == 1) {
                                    period = buffer.findPeriod(position, minPeriod, maxPeriod);
                                } else {
                                    buffer.downsample(position, 1);
                                    period = buffer.findDownsampledPeriod(minPeriod, maxPeriod);
                                }
                            }
                        }
                        int usedPeriod;
                        // The buffer decides whether the previous period is reused, yet
                        // previousPeriod is always updated to the freshly found period.
                        if (buffer.preferPreviousPeriod()) {
                            usedPeriod = this.previousPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        int rampPosition = position + usedPeriod;
                        buffer.commitPeriod();
                        this.previousPeriod = period;
                        double periodLength = usedPeriod;
                        double carry = this.fractionalCarry;
                        // Speeding up: position advances past usedPeriod plus newFrames while only
                        // newFrames are written. At ratio 3 with period 200, newFrames is 100, so
                        // 300 input frames become 100. Between 1 and 2, skipFrames makes up the
                        // rest: at 1.5 and period 200 it is 200, so 600 in become 400 out.
                        if (ratio > 1.0d) {
                            double excess = ratio + -1.0d;
                            int newFrames;
                            if (ratio >= 2.0d) {
                                double exact = periodLength / excess + carry;
                                newFrames = (int) Math.round(exact);
                                this.fractionalCarry = exact - newFrames;
                            } else {
                                double exact = (2.0d - ratio) * periodLength / excess + carry;
                                this.fractionalCarry = exact - (this.skipFrames = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            buffer.ensureOutputCapacity(newFrames);
                            buffer.overlapAdd(newFrames, channels, this.outputFrames, position, rampPosition);
                            this.outputFrames += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            // Slowing down: a whole period is copied, newFrames are overlap-added
                            // after it, and position advances only by newFrames. At ratio 0.25 and
                            // period 200, newFrames is 66.67, rounded to 67 with carry -0.33, so
                            // 67 in become 267 out. At 0.75, skipFrames becomes 400, giving 600 in
                            // and 800 out.
                            double shortfall = 1.0d - ratio;
                            int newFrames;
                            if (ratio < 0.5d) {
                                double exact = periodLength * ratio / shortfall + carry;
                                newFrames = (int) Math.round(exact);
                                this.fractionalCarry = exact - newFrames;
                            } else {
                                double exact = (ratio + ratio + -1.0d) * periodLength / shortfall + carry;
                                this.fractionalCarry = exact - (this.skipFrames = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            int total = usedPeriod + newFrames;
                            buffer.ensureOutputCapacity(total);
                            System.arraycopy(buffer.inputArray(), position * channels, buffer.outputArray(), this.outputFrames * channels, usedPeriod * channels);
                            buffer.overlapAdd(newFrames, channels, this.outputFrames + usedPeriod, rampPosition, position);
                            this.outputFrames += total;
                            position += newFrames;
                        }
                    }
                } while (position + searchSpan <= pendingFrames);
                // Unconsumed frames are shifted to the start of the input array so later input is
                // appended after them.
                int remainingFrames = this.pendingFrames - position;
                System.arraycopy(buffer.inputArray(), position * channelCount, buffer.inputArray(), 0, remainingFrames * channelCount);
                this.pendingFrames = remainingFrames;
            }
        }

        // Runs only when this call produced frames; phaseNumerator is inputRate divided by this
        // factor and truncated, and both step values are halved while both are even.
        float outputRate = this.rateRatio * this.speedDenominator;
        if (outputRate != 1.0f && this.outputFrames != startOutputFrames) {
            long phaseNumerator = (long) (inputRate / outputRate);
            long phaseAccumulator = (long) inputRate;
            while (phaseNumerator != 0 && phaseAccumulator != 0 && phaseNumerator % 2 == 0 && phaseAccumulator % 2 == 0) {
                phaseNumerator /= 2;
                phaseAccumulator /= 2;
            }
            // Output is rewound to where this call started, so the interpolated frames replace the
            // ones just moved to the pitch array.
            int produced = this.outputFrames - startOutputFrames;
            buffer.ensurePitchCapacity(produced);
            System.arraycopy(buffer.outputArray(), startOutputFrames * channelCount, buffer.pitchArray(), this.secondaryFrames * channelCount, produced * channelCount);
            this.outputFrames = startOutputFrames;
            this.secondaryFrames += produced;
            int frame = 0;
            // For each adjacent pair of pitch frames, output is emitted while (phaseIndex + 1)
            // times numerator exceeds phaseCount times accumulator. With numerator 2 and
            // accumulator 1, each input frame yields exactly two outputs.
            while (frame < this.secondaryFrames - 1) {
                while ((((long) (this.phaseIndex + 1)) * phaseNumerator) > (((long) this.phaseCount) * phaseAccumulator)) {
                    buffer.ensureOutputCapacity(1);
                    buffer.interpolate(frame, phaseAccumulator, phaseNumerator);
                    this.phaseCount++;
                    this.outputFrames++;
                }
                this.phaseIndex++;
                // After accumulator input frames exactly numerator outputs must have been emitted;
                // the check enforces this before both counters restart.
                if (((long) this.phaseIndex) == phaseAccumulator) {
                    this.phaseIndex = 0;
                    Checks.checkState(this.phaseCount == phaseNumerator);
                    this.phaseCount = 0;
                }
                frame++;
            }
            // Keeps the final pitch frame as the first frame of the next call, so interpolation
            // continues across call boundaries.
            int remaining = this.secondaryFrames - 1;
            if (remaining != 0) {
                System.arraycopy(buffer.pitchArray(), remaining * channelCount, buffer.pitchArray(), 0, (this.secondaryFrames - remaining) * channelCount);
                this.secondaryFrames -= remaining;
            }
        }
    }
}
