package unnamed;

import java.io.IOException;

/** A protobuf message could not be written out. */
public class ProtoWriteException extends IOException {
    public ProtoWriteException(String message) {
        super(message);
    }
}
