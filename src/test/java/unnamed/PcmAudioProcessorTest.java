/*
 * Drives PcmAudioProcessor through configure, flush and process, then reads getOutput. Eight-bit
 * input (encoding 3) must come out as encoding 2 at the same rate. Encoding-2 input is left alone
 * unless the processor was built with (byte) 1, which turns it into encoding 4, read back as
 * float.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PcmAudioProcessorTest {

    @Test
    public void convertsEightBitInputToSixteenBit() throws Exception {
        PcmAudioProcessor processor = new PcmAudioProcessor((byte) 0);
        PcmFormat output = processor.configure(new PcmFormat(44100, 1, 3));
        assertTrue(processor.isActive());
        assertEquals(2, output.encoding);
        assertEquals(44100, output.sampleRate);
        // Both tests call flush between configure and process.
        processor.flush();

        // unsigned 0xFF is the loudest positive sample, 0x80 silence
        ByteBuffer input = ByteBuffer.wrap(new byte[]{(byte) 0xFF, (byte) 0x80});
        processor.process(input);
        ByteBuffer result = processor.getOutput();

        assertFalse(input.hasRemaining());
        assertEquals(4, result.remaining());
        // 0xFF is 255, less 128 it is 127, and it lands in the high byte of a little-endian short,
        // giving bytes 0 and 127. 0x80 is 128, less 128 it is 0, giving bytes 0 and 0.
        assertEquals(0, result.get(0));
        assertEquals(127, result.get(1));
        assertEquals(0, result.get(2));
        assertEquals(0, result.get(3));
    }

    @Test
    public void sixteenBitInputIsLeftAloneOrMadeFloat() throws Exception {
        PcmAudioProcessor toShort = new PcmAudioProcessor((byte) 0);
        // A 16-bit format with short output needs no conversion, so configure returns NONE and the
        // processor stays inactive.
        assertSame(PcmFormat.NONE, toShort.configure(new PcmFormat(48000, 2, 2)));
        assertFalse(toShort.isActive());

        PcmAudioProcessor toFloat = new PcmAudioProcessor((byte) 1);
        assertEquals(4, toFloat.configure(new PcmFormat(48000, 1, 2)).encoding);
        toFloat.flush();
        // 0x4000, little-endian as audio buffers are: half the loudest sample
        toFloat.process(ByteBuffer.wrap(new byte[]{0x00, 0x40}).order(ByteOrder.LITTLE_ENDIAN));
        // 0x4000 is 16384, and 16384 / 32768 is 0.5.
        assertEquals(0.5f, toFloat.getOutput().getFloat(0), 0.0001f);
    }
}
