package unnamed;

import java.io.IOException;
import java.util.List;

/** No extractor could read the stream; sniffFailures tells why each one failed. */
public class UnrecognizedFormatException extends IOException {
    public final List sniffFailures;

    public UnrecognizedFormatException(String message, List sniffFailures) {
        super(message);
        this.sniffFailures = sniffFailures;
    }
}
