/*
 * Keeps its own copy of the bytes, since both the constructor and toByteArray clone them. Equality
 * and hash follow the content, so equal runs match as map keys.
 */
package unnamed;

import java.util.Arrays;

/** An immutable run of bytes of a message field. */
public final class ByteData {
    private final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteData && Arrays.equals(((ByteData) other).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
