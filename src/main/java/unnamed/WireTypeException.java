package unnamed;

import java.io.IOException;

/** A protobuf field held a wire type that no field can have. */
public final class WireTypeException extends IOException {
    public WireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
