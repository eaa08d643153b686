package unnamed;

import java.util.Map;

/** An HTTP answer: its status code, body and headers. */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map headers;

    public NetworkResponse(int statusCode, byte[] data, Map headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
