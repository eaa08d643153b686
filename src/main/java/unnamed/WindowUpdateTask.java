/*
 * On call, writes through the connection's writer with the stored stream id, the count and a true
 * flag. An IOException closes the whole connection with PROTOCOL_ERROR as both error codes. Either
 * way the result is Unit.INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask implements ValueSupplier2 {
    public final int streamId;
    public final int count;
    public final Http2Connection connection;

    public WindowUpdateTask(Http2Connection connection, int streamId, int count) {
        this.connection = connection;
        this.streamId = streamId;
        this.count = count;
    }

    @Override
    public final Object call() {
        try {
            boolean bl = true;
            Http2Connection http2Connection = this.connection;
            int n = this.streamId;
            int n2 = this.count;
            http2Connection.writer.write(n, n2, bl);
            return Unit.INSTANCE;
        }
        catch (IOException iOException) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            this.connection.close(errorCode, errorCode, iOException);
            return Unit.INSTANCE;
        }
    }
}
