/*
 * Keeps one zero-length array, shared by both empty constants and backing EMPTY_BUFFER. Also
 * offers a thrower for unknown enum values and a byte hash that multiplies by 31.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrays {
    public static final byte[] EMPTY_BYTES;
    public static final byte[] EMPTY;
    public static final ByteBuffer EMPTY_BUFFER;

    public static void throwUnknownEnumValue() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static int hashBytes(int oldHash, int offset, int stopInclusive, byte[] rawData) {
        // The bound is offset + stopInclusive, so the third argument is a byte count, not an end
        // index.
        for (int k = offset; k < offset + stopInclusive; k++) {
            oldHash = (oldHash * 31) + rawData[k];
        }
        return oldHash;
    }

    static {
        byte[] bArr = new byte[0];
        EMPTY_BYTES = bArr;
        EMPTY = bArr;
        EMPTY_BUFFER = ByteBuffer.wrap(bArr);
        Checksum.update(bArr, 0, 0);
    }
}
