package unnamed;

import java.util.Map;

/** An HTTP answer: its status code, body (also called data) and headers. */
public class NetworkResponse extends ResponseInfo {
    public final byte[] data;
    public final Map headers;

    public NetworkResponse(int statusCode, byte[] data, Map headers) {
        super(statusCode, data);
        this.data = data;
        this.headers = headers;
    }
}
