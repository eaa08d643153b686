/*
 * A single-method task that returns a result and lets I/O, key, algorithm, JSON, load, HTTP,
 * collage and API errors propagate as checked exceptions.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public interface ThrowingTask {
    Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, LoadException, HttpException, CollageException, ApiException;
}
