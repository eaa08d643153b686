package unnamed;

import android.os.Bundle;

/** A request to a remote service: its id, and the extras sent with it. */
public class ResponseSource {
    public final String requestId;
    public final Bundle extras;

    public ResponseSource(String requestId, Bundle extras) {
        this.requestId = requestId;
        this.extras = extras;
    }
}
