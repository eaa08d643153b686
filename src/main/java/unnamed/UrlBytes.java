package unnamed;

import java.util.Arrays;

/** An immutable run of bytes, such as a key type URL in ASCII or a bytes field of a message; equal when the bytes are. */
public class UrlBytes {
    private final byte[] data;

    public UrlBytes(byte[] data) {
        this.data = data.clone();
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UrlBytes && Arrays.equals(data, ((UrlBytes) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
