package unnamed;

import android.util.Base64;

/** Base64 text of bytes, without line breaks. */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
