package unnamed;

import java.nio.charset.StandardCharsets;

/** The bytes of a response body; text reads them as UTF-8. */
public final class ResponseContent {
    public final byte[] bytes;

    public ResponseContent(byte[] bytes) {
        this.bytes = bytes;
    }

    public String text() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
