/*
 * Feeds SampleRateConverter a pure tone and runs one resample pass. Each test checks the detected
 * pitch period and how many frames are read and written, at double speed and at half speed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SampleRateConverterTest {

    /** A 200 Hz tone at 8 kHz: one pitch period is 40 frames. */
    private static SampleRateConverter withTone(float speed) {
        SampleRateConverter converter = new SampleRateConverter(8000, 1, speed, 1f, 8000, false);
        // Samples are written straight into the input array, and pendingFrames is set by hand,
        // filling exactly one search span.
        short[] input = (short[]) converter.buffer.inputArray();
        int frames = converter.searchSpan;
        for (int i = 0; i < frames; i++) {
            // A period of 40 frames at 8000 frames per second is 200 Hz, with peaks of 8000.
            input[i] = (short) Math.round(8000 * Math.sin(2 * Math.PI * i / 40.0));
        }
        converter.pendingFrames = frames;
        return converter;
    }

    @Test
    public void doubleSpeedDropsOnePitchPeriodOfEveryTwo() {
        SampleRateConverter converter = withTone(2f);
        int pending = converter.pendingFrames;

        converter.resample();

        assertEquals(40, converter.previousPeriod);
        assertEquals(40, converter.outputFrames);
        // Two periods, 80 frames, are consumed for 40 written, and no output sample exceeds the
        // tone's peak of 8000.
        assertEquals(pending - 80, converter.pendingFrames);
        short[] output = (short[]) converter.buffer.outputArray();
        for (int i = 0; i < converter.outputFrames; i++) {
            assertTrue(Math.abs(output[i]) <= 8000);
        }
    }

    @Test
    public void halfSpeedRepeatsPitchPeriods() {
        SampleRateConverter converter = withTone(0.5f);

        converter.resample();

        assertEquals(40, converter.previousPeriod);
        // each period read is written once as it is and once more cross-faded
        assertEquals(80, converter.outputFrames);
        // Here only 40 frames are consumed for 80 written.
        assertEquals(converter.searchSpan - 40, converter.pendingFrames);
    }
}
