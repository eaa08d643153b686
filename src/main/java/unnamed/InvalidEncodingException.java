package unnamed;

import java.io.IOException;

/** Text that is not valid in an encoding (a wrong length or character). */
public class InvalidEncodingException extends IOException {
    public InvalidEncodingException(String message) {
        super(message);
    }
}
