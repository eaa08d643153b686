package unnamed;

import java.io.IOException;

/** A value that can't be encoded. */
public class EncodingException extends IOException {
    public EncodingException(String message) {
        super(message);
    }
}
