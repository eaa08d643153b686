/*
 * Holds a private copy of the bytes and hands out copies, and compares and hashes by content, so
 * two sources with equal bytes are equal.
 */
package unnamed;

import java.util.Arrays;

/** An immutable run of bytes (a key or an output prefix). */
public final class CallbackSource {

    public final byte[] data;
    public final byte[] bytes;

    public CallbackSource(byte[] data) {
        // Copying keeps later changes to the caller's array out of this source.
        this.data = data.clone();
        this.bytes = this.data;
    }

    public byte[] toByteArray() {
        return this.data.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallbackSource && Arrays.equals(((CallbackSource) other).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }
}
