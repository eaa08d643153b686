package unnamed;

import java.util.Arrays;

/** Makes ByteSlices. */
public final class ByteSlices {
    private ByteSlices() {
    }

    /** A slice holding a copy of length bytes of the array, from offset on. */
    public static ByteSlice copyOf(byte[] bytes, int offset, int length) {
        return new ByteSlice(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
