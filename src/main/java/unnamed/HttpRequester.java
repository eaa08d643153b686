package unnamed;

import java.io.IOException;

/**
 * Makes one request and returns the parsed body, or throws HttpException for an error answer and
 * IOException when the server can't be reached.
 */
public interface HttpRequester {
    Object run() throws HttpException, IOException;
}
