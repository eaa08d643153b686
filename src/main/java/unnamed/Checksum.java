/*
 * A cursor over a byte range that advances position as each value is read. Every read goes through
 * one bounds-checked step, so reading past the range end throws an IOException instead of touching
 * bytes outside the range.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads values from a run of bytes as protobuf writes them: varint ints and longs, little-endian
 * doubles, and length-prefixed strings and byte arrays. update makes a reader over a range.
 */
public final class Checksum {
    public final byte[] buffer;
    public int position;
    /**
     * Exclusive end of the readable range, offset + length.
     */
    public final int limit;

    public Checksum(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static Checksum update(byte[] buffer, int offset, int length) {
        return new Checksum(buffer, offset, length);
    }

    /**
     * The single place where bytes are consumed; every read method relies on its check against
     * limit.
     */
    private byte next() throws IOException {
        if (position >= limit) {
            throw new IOException("Truncated input");
        }
        return buffer[position++];
    }

    /**
     * Each byte adds 7 bits, lowest group first, and a clear high bit ends the value; for example,
     * 0xAC 0x02 gives 44 | 2 << 7 = 300. After ten bytes (shift reaches 64) the input counts as
     * malformed.
     */
    public long readLong() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = next();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint");
    }

    /**
     * Keeps the low 32 bits, so a negative int stored as a ten-byte varint comes back with its
     * sign.
     */
    public int readInt() throws IOException {
        return (int) readLong();
    }

    /**
     * Little-endian: the first byte read becomes the lowest 8 bits of the IEEE 754 bit pattern.
     */
    public double readDouble() throws IOException {
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits |= (long) (next() & 0xFF) << (8 * i);
        }
        return Double.longBitsToDouble(bits);
    }

    public byte[] readBytes() throws IOException {
        int length = readInt();
        // The length prefix is checked against the bytes left, so a bad prefix cannot copy past
        // limit; a length of 0 yields an empty array.
        if (length < 0 || length > limit - position) {
            throw new IOException("Bad length " + length);
        }
        byte[] bytes = new byte[length];
        System.arraycopy(buffer, position, bytes, 0, length);
        position += length;
        return bytes;
    }

    /**
     * Decodes the length-prefixed bytes as UTF-8.
     */
    public String readString() throws IOException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }
}
