package unnamed;

import java.io.IOException;

/** Writes an HTTP request and reads its response over one connection. */
public interface StreamCodec {

    ConnectionCarrier carrier();

    ResponseBuilder readHeaders() throws IOException;

    long bodyLength(HttpResponse response) throws IOException;

    ByteSource openBody(HttpResponse response) throws IOException;
}
