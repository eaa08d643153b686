package unnamed;

/**
 * Packed MSB-first bit writer.
 */
public final class BitWriter
{
    public final byte[] data;
    public int bitPos;

    /**
     * Continues writing into an existing buffer from bitPos; set bits already in data are kept.
     */
    public BitWriter(int bitPos, byte[] data)
    {
        this.data = data;
        this.bitPos = bitPos;
    }

    public BitWriter(int totalBits)
    {
        // Rounds up to whole bytes, e.g. 10 bits need 2 bytes; writing starts at bit 0.
        this.data = new byte[(totalBits + 7) / 8];
    }

    /**
     * Writes numBits bits (MSB to LSB) of the given unsigned value,
     * advancing bitPos.
     */
    public void writeBits(final int value, final int numBits)
    {
        // Only the low numBits bits of value are written; higher bits are ignored.
        for (int b = numBits - 1; b >= 0; b--)
        {
            if (((value >>> b) & 1) != 0)
            {
                // Bit 0 of each byte is its most significant bit, e.g. bitPos 10 sets 0x20 in
                // data[1]; ones are ORed in and zeros leave the bit as it was, so the target bits
                // must already be clear.
                data[bitPos >>> 3] |= (byte) ((0x80) >>> (bitPos & 7));
            }
            bitPos++;

        }
    }
}
