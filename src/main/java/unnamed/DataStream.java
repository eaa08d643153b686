package unnamed;

import java.io.IOException;

/** An HTTP/2 stream of a connection: close ends it with an error code, and the cause if any. */
public final class DataStream {
    public final int id;
    public ErrorCode errorCode;
    public IOException errorException;

    public DataStream(int id) {
        this.id = id;
    }

    public synchronized void close(ErrorCode code, IOException cause) {
        if (errorCode != null) {
            return;
        }
        errorCode = code;
        errorException = cause;
    }

    public synchronized boolean isOpen() {
        return errorCode == null;
    }
}
