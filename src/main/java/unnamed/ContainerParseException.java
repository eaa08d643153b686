package unnamed;

import java.io.IOException;

/** Media data that can't be parsed: malformed input, or a container or codec that isn't supported. */
public class ContainerParseException extends IOException {
    public final boolean contentIsMalformed;

    public ContainerParseException(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    public static ContainerParseException fromMalformedInput(Throwable cause, String message) {
        return new ContainerParseException(message, cause, true);
    }
}
