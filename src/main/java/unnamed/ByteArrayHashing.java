/*
 * Folds a slice of a byte array into a running int hash with multiplier 31; passing a previous
 * result as the seed chains slices.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrayHashing {
    public static final byte[] EMPTY_BYTES = new byte[0];

    static {
        ByteBuffer.wrap(EMPTY_BYTES);
    }

    public static int partialHash(int h, int offset, int length, byte[] bytes) {
        for (int i = offset; i < offset + length; i++) {
            // Bytes are signed and overflow wraps; e.g. seed 1 over {2, 3} gives 1*31+2 = 33, then
            // 33*31+3 = 1026.
            h = (h * 31) + bytes[i];
        }
        return h;
    }
}
