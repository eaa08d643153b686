/*
 * Holds state for reading timestamps from a packet stream: a shared SampleBuffer2, a
 * TimestampAdjuster, and first, last and duration times that start at an unset sentinel. parsePcr
 * peeks nine bytes from a buffer, checks marker bits and assembles a timestamp, and
 * readIntBigEndian decodes a four-byte integer from an array.
 */
package unnamed;

public final class PacketTimestampReader {
    public final SampleBuffer2 buffer;
    public long durationUs;
    public long firstTimestamp;
    public boolean hasFlag;
    public boolean hasPcr;
    public long lastTimestamp;
    public boolean loaded;
    public final TimestampAdjuster timestampAdjuster;

    public PacketTimestampReader(byte b) {
        // Either branch creates a new adjuster and an empty buffer and sets all three times to the
        // sentinel.
        switch (b) {
            case 1:
                this.timestampAdjuster = new TimestampAdjuster();
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.durationUs = -9223372036854775807L;
                this.buffer = new SampleBuffer2();
                return;
            default:
                this.timestampAdjuster = new TimestampAdjuster();
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.durationUs = -9223372036854775807L;
                this.buffer = new SampleBuffer2();
                return;
        }
    }

    /**
     * Resets the buffer to Constants.b at position 0, sets loaded, and rewinds the input's peek
     * position.
     */
    public void clearBuffer(PeekableInput input) {
        byte[] bArr = Constants.b;
        int length = bArr.length;
        this.buffer.reset(0, bArr);
        this.loaded = true;
        input.resetPeekPosition();
    }

    public static long parsePcr(SampleBuffer2 sampleBuffer) {
        int position = sampleBuffer.position;
        // Fewer than nine readable bytes gives the sentinel without reading anything.
        if (sampleBuffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[9];
        sampleBuffer.readBytes(bArr, 0, 9);
        // Restores the saved position, so the nine bytes are only peeked and the buffer is not
        // advanced.
        sampleBuffer.setPosition(position);
        byte b = bArr[0];
        // Byte 0 must match a fixed bit pattern under mask 196, and bytes 2, 4, 5 and 8 must have
        // set bits at masks 4, 4, 1 and 3; any mismatch gives the sentinel.
        if ((b & 196) != 68) {
            return -9223372036854775807L;
        }
        byte b2 = bArr[2];
        if ((b2 & 4) != 4) {
            return -9223372036854775807L;
        }
        if ((bArr[4] & 4) != 4 || (bArr[5] & 1) != 1 || (bArr[8] & 3) != 3) {
            return -9223372036854775807L;
        }
        // Assembles a 33-bit value. Bits 30–32 come from bits 3–5 of byte 0, bits 28–29 from its
        // low two bits, 20–27 from byte 1, 15–19 from the top five bits of byte 2, 13–14 from its
        // low two bits, 5–12 from byte 3, and 0–4 from the top five bits of byte 4.
        long first = b;
        long second = bArr[1];
        long third = b2;
        return (third & 3L) << 13 | ((second & 0xffL) << 20 | ((first & 3L) << 28 | (first & 0x38L) >> 3 << 30) | (0xf8L & third) >> 3 << 15) | (bArr[3] & 0xffL) << 5 | (bArr[4] & 0xf8L) >> 3;
    }

    /**
     * Masking each byte with 255 stops sign extension, so 0xFF counts as 255 rather than -1; bytes
     * 0x01 0x02 0x03 0x04 give 16909060.
     */
    public static final int readIntBigEndian(int i, byte[] bArr) {
        return ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8) | (bArr[i + 3] & 255);
    }
}
